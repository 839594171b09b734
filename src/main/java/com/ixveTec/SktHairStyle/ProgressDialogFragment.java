/*
 * Shows an indeterminate progress bar, tinted purple_700, in a title-less dialog with a
 * transparent window. The user cannot dismiss it: it is not cancelable, ignores outside touches,
 * and consumes the back and search keys. It goes away only when code dismisses the fragment.
 * newInstance attaches an empty argument bundle.
 */
package com.ixveTec.SktHairStyle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = "ProgressDialogFragment";

    public static ProgressDialogFragment newInstance() {

        ProgressDialogFragment fragment = new ProgressDialogFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent; the dialog window becomes its container when DialogFragment
        // installs the view.
        View view = inflater.inflate(R.layout.fragment_progress_dialog, null, false);

        ProgressBar progressBar = view.findViewById(R.id.progress);
        // SRC_IN keeps the spinner's shape but replaces its colour with the tint.
        progressBar.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color.purple_700), PorterDuff.Mode.SRC_IN);

        return view;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog progressDialog = super.onCreateDialog(savedInstanceState);

        // requestFeature has to run before content is set; DialogFragment adds the view after
        // onCreateDialog returns, so this call comes early enough.
        progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets only the layout's own drawing show around the bar.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Together with the key listener below, this leaves dismissal to code alone.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // swallow back and search keys so the dialog cannot be dismissed
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {

                    // Returning true consumes the key, so the default back handling never runs.
                    return true;

                }

                // Other keys get normal dialog handling.
                return false;
            }

        });

        return progressDialog;

    }
}
