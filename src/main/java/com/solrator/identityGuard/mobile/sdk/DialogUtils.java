package com.solrator.identityGuard.mobile.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Helpers for showing alert dialogs.
 */
public class DialogUtils {
    /**
     * Every resource id starts at -1, which names no resource. Call the setters before showing any
     * dialog, since the helpers pass these ids straight to the builder.
     */
    private static int textResourceYes = -1;
    private static int textResourceNo = -1;
    private static int textResourceOk = -1;

    private static int titleResourceError = -1;
    private static int titleResourceInfo = -1;
    private static int titleResourceConfirm = -1;

    /**
     * Shared listener that only closes the dialog and leaves the activity running.
     */
    public static final DialogInterface.OnClickListener ONCLICK_NO_FINISH = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            dialog.cancel();
        }
    };

    /**
     * Level 2 selects the error title and alert icon; any other level falls back to info. The
     * title resource is used only when title is null.
     */
    private static Dialog showActivityDialog(
            Activity activity,
            int level, String title, String message,
            DialogInterface.OnClickListener onclick) {

        int titleResource;
        int iconResource;

        switch (level) {
            case 2: // error
                titleResource = titleResourceError;
                iconResource = android.R.drawable.ic_dialog_alert;
                break;

            case 1: // info
            default:
                titleResource = titleResourceInfo;
                iconResource = android.R.drawable.ic_dialog_info;
                break;
        }

        // A null title requires a non-null activity, since it is dereferenced here before the
        // check below.
        if (title == null)
            title = activity.getString(titleResource);

        // A finishing activity cannot host a new window. Callers get null instead of a dialog and
        // must allow for it.
        if (activity == null || activity.isFinishing())
            return null;

        // Not cancelable: back does nothing, so the single OK button and its listener are the only
        // way out.
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setTitle(title)
                .setIcon(iconResource)
                .setPositiveButton(textResourceOk, onclick)
                .setCancelable(false)
                .show();

    }

    /**
     * Same as showActivityDialog but without a finishing check, so it never returns null. The
     * context must be able to show a window.
     */
    private static Dialog showContextDialog(
            Context context,
            int level, String title, String message,
            DialogInterface.OnClickListener onclick) {

        int titleResource;
        int iconResource;

        switch (level) {
            case 2: // error
                titleResource = titleResourceError;
                iconResource = android.R.drawable.ic_dialog_alert;
                break;

            case 1: // info
            default:
                titleResource = titleResourceInfo;
                iconResource = android.R.drawable.ic_dialog_info;
                break;
        }

        if (title == null)
            title = context.getString(titleResource);

        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle(title)
                .setIcon(iconResource)
                .setPositiveButton(textResourceOk, onclick)
                .setCancelable(false)
                .show();

    }

    /**
     * Shows an error message
     *
     * @param activity
     * @param message  the message to show
     * @return the Dialog object
     */
    public static Dialog error(Activity activity, String message) {
        // OK finishes the activity. getOnClickWithFinish throws for a null activity before any
        // finishing check runs.
        return showActivityDialog(activity, 2, null, message,
                DialogUtils.getOnClickWithFinish(activity));
    }

    /**
     * Shows an error message, you can attach a listener to manage the dialog result
     *
     * @param activity
     * @param message
     * @param onclick  listener to attach
     * @return the Dialog object
     */
    public static Dialog error(Activity activity, String message,
                                     DialogInterface.OnClickListener onclick) {
        return showActivityDialog(activity, 2, null, message, onclick);
    }

    /**
     * Shows an error message
     *
     * @param context
     * @param message the message to show
     * @return the Dialog object
     */
    public static Dialog error(Context context, String message) {
        // A plain Context cannot be finished, so OK only closes the dialog.
        return showContextDialog(context, 2, null, message,
                DialogUtils.getOnClickNoFinish());
    }

    /**
     * Shows an error message, you can attach a listener to manage the dialog result
     *
     * @param context
     * @param message
     * @param onclick listener to attach
     * @return the Dialog object
     */
    public static Dialog error(Context context, String message,
                                     DialogInterface.OnClickListener onclick) {
        return showContextDialog(context, 2, null, message, onclick);
    }

    /**
     * Shows an error message
     *
     * @param context
     * @param title   title of the dialog
     * @param message the message to show
     * @return the Dialog object
     */
    public static Dialog error(Context context, String title,
                                     String message) {
        // A literal null third argument is ambiguous between this overload and the listener one,
        // so it needs a cast.
        return showContextDialog(context, 2, title, message,
                DialogUtils.getOnClickNoFinish());
    }

    /**
     * Shows an error message, you can attach a listener to manage the dialog result
     *
     * @param context
     * @param title
     * @param message
     * @param onclick listener to attach
     * @return the Dialog object
     */
    public static Dialog error(Context context, String title,
                                     String message, DialogInterface.OnClickListener onclick) {
        return showContextDialog(context, 2, title, message, onclick);
    }

    /**
     * Gets the default button handler, dismissing the dialog
     */
    public static DialogInterface.OnClickListener getOnClickNoFinish() {
        return ONCLICK_NO_FINISH;
    }

    /**
     * Gets a button handler that dismisses the dialog and closes the activity
     *
     * @param activity the activity to close
     */
    public static DialogInterface.OnClickListener getOnClickWithFinish(
            final Activity activity) {
        // Fails when the listener is built rather than later, on click.
        if (activity == null) {
            throw new NullPointerException("activity");
        }

        // Closes the dialog first, then ends the activity.
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                dialog.cancel();
                activity.finish();
            }
        };
    }

    /**
     * Gets the resource used for the NO button label
     */
    public static int getTextResourceNo() {
        return textResourceNo;
    }

    /**
     * Gets the resource used for the OK button label
     */
    public static int getTextResourceOk() {
        return textResourceOk;
    }

    /**
     * Gets the resource used for the YES button label
     */
    public static int getTextResourceYes() {
        return textResourceYes;
    }

    /**
     * Gets the resource used for the confirmation dialog title
     */
    public static int getTitleResourceConfirm() {
        return titleResourceConfirm;
    }

    /**
     * Gets the resource used for the error dialog title
     */
    public static int getTitleResourceError() {
        return titleResourceError;
    }

    /**
     * Gets the resource used for the information dialog title
     */
    public static int getTitleResourceInfo() {
        return titleResourceInfo;
    }

    /**
     * Shows an information message
     *
     * @param activity
     * @param message  the message to show
     * @return the Dialog object
     */
    public static Dialog info(Activity activity, String message) {
        return showActivityDialog(activity, 1, null, message,
                DialogUtils.getOnClickNoFinish());
    }

    /**
     * Shows an information message, you can attach a listener to manage the dialog result
     *
     * @param activity
     * @param message
     * @param onclick  listener to attach
     * @return the Dialog object
     */
    public static Dialog info(Activity activity, String message,
                                    DialogInterface.OnClickListener onclick) {
        return showActivityDialog(activity, 1, null, message, onclick);
    }

    /**
     * Shows an information message
     *
     * @param activity
     * @param title    title of the dialog
     * @param message  the message to show
     * @return the Dialog object
     */
    public static Dialog info(Activity activity, String title,
                                    String message) {
        // A literal null third argument is ambiguous between this overload and the listener one,
        // so it needs a cast.
        return showActivityDialog(activity, 1, title, message,
                DialogUtils.getOnClickNoFinish());
    }

    /**
     * Shows an information message, you can attach a listener to manage the dialog result
     *
     * @param activity
     * @param title
     * @param message
     * @param onclick  listener to attach
     * @return the Dialog object
     */
    public static Dialog info(Activity activity, String title,
                                    String message, DialogInterface.OnClickListener onclick) {
        return showActivityDialog(activity, 1, title, message, onclick);
    }

    /**
     * Sets resource used for the NO button label
     */
    public static void setTextResourceNo(int textResourceNo) {
        DialogUtils.textResourceNo = textResourceNo;
    }

    /**
     * Sets resource used for the OK button label
     */
    public static void setTextResourceOk(int textResourceOk) {
        DialogUtils.textResourceOk = textResourceOk;
    }

    /**
     * Sets resource used for the YES button label
     */
    public static void setTextResourceYes(int textResourceYes) {
        DialogUtils.textResourceYes = textResourceYes;
    }

    /**
     * Sets resource used for the confirmation dialog title
     */
    public static void setTitleResourceConfirm(int titleResourceConfirm) {
        DialogUtils.titleResourceConfirm = titleResourceConfirm;
    }

    /**
     * Sets resource used for the error dialog title
     */
    public static void setTitleResourceError(int titleResourceError) {
        DialogUtils.titleResourceError = titleResourceError;
    }

    /**
     * Sets resource used for the information dialog title
     */
    public static void setTitleResourceInfo(int titleResourceInfo) {
        DialogUtils.titleResourceInfo = titleResourceInfo;
    }

    /**
     * Shows an question dialog, yes/no response, you must attach a listener to
     * manage the dialog result
     *
     * @param activity
     * @param message
     * @param onclick    listener to attach
     */
    public static Dialog yesno(Activity activity, String message,
                                     DialogInterface.OnClickListener onclick) {
        // Both buttons share onclick. Tell them apart by id: DialogInterface.BUTTON_POSITIVE or
        // BUTTON_NEGATIVE.
        if (activity == null || activity.isFinishing())
            return null;

        // The title always comes from titleResourceConfirm; the overload below takes custom text.
        return new AlertDialog.Builder(activity).setMessage(message)
                .setTitle(titleResourceConfirm)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(textResourceYes, onclick)
                .setNegativeButton(textResourceNo, onclick).setCancelable(false)
                .show();
    }

    /**
     * Shows an question dialog, yes/no response, you must attach a listener to
     * manage the dialog result
     *
     * @param activity
     * @param message
     * @param title
     * @param onclick    listener to attach
     */
    public static Dialog yesno(Activity activity, String message,
                                     String title, DialogInterface.OnClickListener onclick) {
        // Takes message before title, the reverse of info and error. Swapping them still compiles,
        // since both are Strings.
        if (activity == null || activity.isFinishing())
            return null;

        return new AlertDialog.Builder(activity).setMessage(message)
                .setTitle(title).setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(textResourceYes, onclick)
                .setNegativeButton(textResourceNo, onclick).setCancelable(false)
                .show();
    }
}
