package com.android.launcher3;

import android.net.Uri;
import android.widget.Toast;

import androidx.preference.Preference;

import java.io.InputStream;

import projekt.launcher.R;
import projekt.launcher.fragments.theming.TypographyFragment;

/**
 * mode picks the action: onPreferenceClick branches on 0 to 4 with a default, onResult on 6
 * and 7 with a default, both reading the same field.
 */
public final class TypographyFragmentListener
        implements Preference.OnPreferenceClickListener, Callback<Uri> {

    /**
     * Picks the branch in both callbacks and never changes, so one instance serves a single
     * preference or picker.
     */
    public final int mode;

    /**
     * Supplies the launchers and the Context for dialogs, the content resolver and toasts;
     * requireContext needs the fragment to be attached.
     */
    public final TypographyFragment fragment;

    public TypographyFragmentListener(
            TypographyFragment fragment,
            int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean z;
        // Every branch sets z to false, so the Preference is always told the click was not
        // handled.
        switch (mode) {
            case 0: {
                TypographyFragment typographyFragment = this.fragment;
                typographyFragment.getPrimaryFontId().launch("font/*", null);
                z = false;
                break;
            }
            case 1: {
                TypographyFragment typographyFragment = this.fragment;
                // Modes 1, 3 and the default build the same dialog, and only the positive action
                // differs: PRIMARY, SECONDARY or INSTANCE. Cancel gets no listener.
                AlertDialogBuilder materialAlertDialogBuilder = new AlertDialogBuilder(
                        typographyFragment.requireContext());
                materialAlertDialogBuilder.setMessage(R.string.reset_font_delete_confirmation);
                materialAlertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                materialAlertDialogBuilder.setPositiveButton(
                        R.string.reset_confirmation_positive, ResetClickListener.PRIMARY);
                materialAlertDialogBuilder.show();
                z = false;
                break;
            }
            case 2: {
                TypographyFragment typographyFragment = this.fragment;
                typographyFragment.getSecondaryFontId().launch("font/*", null);
                z = false;
                break;
            }
            case 3: {
                TypographyFragment typographyFragment = this.fragment;
                AlertDialogBuilder materialAlertDialogBuilder2 = new AlertDialogBuilder(
                        typographyFragment.requireContext());
                materialAlertDialogBuilder2.setMessage(R.string.reset_font_delete_confirmation);
                materialAlertDialogBuilder2.setNegativeButton(android.R.string.cancel, null);
                materialAlertDialogBuilder2.setPositiveButton(
                        R.string.reset_confirmation_positive, ResetClickListener.SECONDARY);
                materialAlertDialogBuilder2.show();
                z = false;
                break;
            }
            case 4: {
                TypographyFragment typographyFragment = this.fragment;
                typographyFragment.getSmartspaceFontId().launch("font/*", null);
                z = false;
                break;
            }
            // Any mode other than 0 to 4, result modes included, lands here and offers the third
            // reset.
            default: {
                TypographyFragment typographyFragment = this.fragment;
                AlertDialogBuilder materialAlertDialogBuilder3 = new AlertDialogBuilder(
                        typographyFragment.requireContext());
                materialAlertDialogBuilder3.setMessage(R.string.reset_font_delete_confirmation);
                materialAlertDialogBuilder3.setNegativeButton(android.R.string.cancel, null);
                materialAlertDialogBuilder3.setPositiveButton(
                        R.string.reset_confirmation_positive, ResetClickListener.INSTANCE);
                materialAlertDialogBuilder3.show();
                z = false;
                break;
            }
        }
        return z;
    }

    @Override
    public void onResult(Uri obj) {
        try {
            // A checked exception from openInputStream, such as a missing file, goes to the outer
            // catch and does not show the toast.
            switch (mode) {
                case 6: {
                    TypographyFragment typographyFragment = this.fragment;
                    Uri uri = obj;
                    // A null Uri, a null stream and a false save result all fall through to the
                    // same failure toast; only a true result returns silently.
                    if (uri != null) {
                        InputStream openInputStream = typographyFragment.requireContext().getContentResolver()
                                .openInputStream(uri);
                        if (openInputStream != null) {
                            boolean valid;
                            try {
                                // The save method consumes the stream, and its boolean result
                                // decides whether the toast appears.
                                valid = FontFiles.Validator.savePrimaryFont(openInputStream);
                            } catch (Throwable th) {
                                // Close the stream, keeping the validation failure as the primary error
                                try {
                                    // th is not caught again, so after the finally step it leaves
                                    // through the outer catch.
                                    throw th;
                                } finally {
                                    CipherStep.closeFinally(openInputStream, th);
                                }
                            }
                            // On the normal path the stream is closed before valid is checked, so
                            // it is closed whether or not the save succeeded.
                            CipherStep.closeFinally(openInputStream, null);
                            if (valid) {
                                return;
                            }
                        }
                    }
                    Toast.makeText(typographyFragment.requireContext(),
                            R.string.home_category_get_plus_play_failed_try_again, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mode 7 repeats mode 6 but saves the secondary font.
                case 7: {
                    TypographyFragment typographyFragment = this.fragment;
                    Uri uri = obj;
                    if (uri != null) {
                        InputStream openInputStream = typographyFragment.requireContext().getContentResolver()
                                .openInputStream(uri);
                        if (openInputStream != null) {
                            boolean valid;
                            try {
                                valid = FontFiles.Validator.saveSecondaryFont(openInputStream);
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } finally {
                                    CipherStep.closeFinally(openInputStream, th);
                                }
                            }
                            CipherStep.closeFinally(openInputStream, null);
                            if (valid) {
                                return;
                            }
                        }
                    }
                    Toast.makeText(typographyFragment.requireContext(),
                            R.string.home_category_get_plus_play_failed_try_again, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any mode besides 6 and 7 saves the smartspace font.
                default: {
                    TypographyFragment typographyFragment = this.fragment;
                    Uri uri = obj;
                    if (uri != null) {
                        InputStream openInputStream = typographyFragment.requireContext().getContentResolver()
                                .openInputStream(uri);
                        if (openInputStream != null) {
                            boolean valid;
                            try {
                                valid = FontFiles.Validator.saveSmartspaceFont(openInputStream);
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } finally {
                                    CipherStep.closeFinally(openInputStream, th);
                                }
                            }
                            CipherStep.closeFinally(openInputStream, null);
                            if (valid) {
                                return;
                            }
                        }
                    }
                    Toast.makeText(typographyFragment.requireContext(),
                            R.string.home_category_get_plus_play_failed_try_again, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Runtime exceptions, errors and checked exceptions all leave here with their original
            // type.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions, such as a missing file, without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original throwable is thrown as
        // it is. The RuntimeException return type only lets callers write throw rethrow(...) so
        // the compiler sees the branch end.
        throw (T) thrown;
    }
}
