/*
 * Acts on storage permission results for CropFragment by request code. Code 0 opens an image
 * picker whose result CropFragment.onActivityResult loads, and code 1 shows a progress dialog and
 * runs a CropRequest on the fragment's static crop view and source URI. A denied request does
 * nothing.
 */
package com.ixveTec.SktHairStyle;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import com.isseiaoki.simplecropview.CropRequest;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHandler {

    private static final String[] readStoragePermission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final String[] writeStoragePermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request codes other than 0 and 1 are ignored.
     */
    static void handlePermissionResult(CropFragment fragment,
                                       final int requestCode,
                                       final int[] grantResults) {
        switch (requestCode) {
            // pick an image
            case 0:
                // verifyPermissions is true only when every result in the array is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    final Intent pickIntent;
                    final int reqPick;
                    // ACTION_OPEN_DOCUMENT needs KitKat. Both request codes must match the cases
                    // in CropFragment.onActivityResult.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        pickIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                        reqPick = 10011;
                    } else {
                        pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        pickIntent.setType("image/*"); // filter to only show openable images
                        reqPick = 10012;
                    }
                    fragment.startActivityForResult(pickIntent, reqPick);
                }
                break;
            // crop the image and save the result
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The dialog is added under the tag "ProgressDialog", which
                    // CropFragment.hideProgressDialog looks up to remove it once saving ends.
                    final ProgressDialogFragment progressDialog = ProgressDialogFragment.newInstance();
                    fragment.getFragmentManager().beginTransaction().add(progressDialog, "ProgressDialog").commitAllowingStateLoss();
                    // The crop result goes to the fragment's saveCallback, which writes it through
                    // the MediaStore.
                    new CropRequest(CropFragment.cropView, fragment.sourceUri).execute(fragment.saveCallback);
                }
                break;
        }
    }
}
