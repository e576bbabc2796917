/*
 * Runs a runtime permission request through a retained dialog fragment and reports the outcome to
 * the client state machine. A grant posts AsrResultEvent; a refusal posts AsrPartialResultEvent
 * with a flag saying whether a rationale should be shown; a failed check also posts
 * ClientErrorEvent. requestPermission posts a PermissionRequestTask to the main thread, which
 * fills in a fragment and calls requestPermissionIfNeeded. When that shows the fragment, onAttach
 * requests the permission with code 512, and onRequestPermissionsResult reports the result and
 * dismisses.
 */
package app.util.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import e.a.a.runtime.ActivityTracker;
import app.statemachine.ClientStateMachine;
import app.statemachine.AsrPartialResultEvent;
import app.statemachine.AsrResultEvent;
import app.statemachine.ClientErrorEvent;

public class PermissionHelper {
    static {
        PermissionHelper.class.getSimpleName();
    }

    public static void requestPermission(String permission) {
        // Posted to the main thread, where fragment transactions and dialogs must run.
        ThreadPools.postToMain(new PermissionRequestTask(permission));
    }

    @SuppressLint("ValidFragment")
    public static class PermissionDialogFragment extends DialogFragment {
        /**
         * Used both to find an earlier dialog to replace and as the source of error reports.
         */
        public static final String FRAGMENT_TAG = "a";
        /**
         * Must be set before requestPermissionIfNeeded; a null activity takes the granted branch.
         */
        public Activity activity;
        public String permission;

        /**
         * Retaining the instance across configuration changes keeps the pending request's result
         * going to this fragment.
         */
        public final PermissionDialogFragment retainInstance() {
            super.setRetainInstance(true);
            return this;
        }

        /**
         * shouldExplain is true only when a rationale should be shown; a denial, a cancellation or
         * a failed check passes false.
         */
        public final void postResult(boolean shouldExplain) {
            ClientStateMachine.getInstance().postEvent(
                    new AsrPartialResultEvent(permission, shouldExplain)
            );
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Only code 512 reports an outcome, and an empty result array (a cancelled request)
            // counts as denied; any other code just dismisses.
            switch (requestCode) {
                case 512: {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ClientStateMachine.getInstance().postEvent(
                                new AsrResultEvent(permission)
                        );
                    } else {
                        postResult(false);
                    }
                }
            }
            // Dismissed in every case, so the fragment does not stay attached after the answer.
            dismiss();
        }

        @SuppressLint("NewApi")
        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // The request starts once show() attaches the fragment; its code must match the 512
            // handled in onRequestPermissionsResult.
            requestPermissions(new String[]{permission}, 512);
        }

        public static void requestPermissionIfNeeded(PermissionDialogFragment fragment) {
            // The decision runs as follows: below API 23 or with no activity, the permission
            // counts as granted; with a target SDK below 23 and no grant, it counts as denied;
            // when already granted, the grant is posted; otherwise a rationale case posts true,
            // and the remaining case shows the dialog that makes the request.
            int targetSdkVersion = ActivityTracker.instance.getTargetSdkVersion();
            if ((fragment.activity != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                // check if permission is needed
                int permissionCheck = PackageManager.PERMISSION_DENIED;

                // For older target SDKs PermissionChecker also reflects the app-op state, which
                // catches a permission turned off in settings.
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(
                            fragment.activity,
                            fragment.permission
                    );
                } else {
                    permissionCheck = androidx.core.content.PermissionChecker.checkSelfPermission(
                            fragment.activity,
                            fragment.permission
                    );
                }

                if (targetSdkVersion < Build.VERSION_CODES.M &&
                        permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // The permission has been disabled by the user from settings.
                    fragment.postResult(false);
                } else {
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // permission required. Check if we should show rationale
                        try {
                            // Any exception from the rationale check or the dialog transaction is
                            // reported as ERROR_CHECKING_PERMISSION, and the request then counts
                            // as denied.
                            boolean showRationale =
                                    fragment.shouldShowRequestPermissionRationale(
                                            fragment.permission
                                    );
                            if (showRationale) {
                                fragment.postResult(true);
                            } else {
                                FragmentManager fm = fragment.activity.getFragmentManager();
                                // replace any existing fragments for inquiry dialog.
                                Fragment old = fm.findFragmentByTag(FRAGMENT_TAG);
                                if (old != null) {
                                    fm.beginTransaction().remove(old).commit();
                                }
                                fragment.show(fm, FRAGMENT_TAG);
                            }
                        } catch (Exception e) {
                            ErrorReport errRep = new ErrorReport(
                                    FRAGMENT_TAG,
                                    ErrorReport.ErrorType.ERROR_CHECKING_PERMISSION,
                                    e.getLocalizedMessage(),
                                    null);
                            ClientStateMachine.getInstance().postEvent(
                                    new ClientErrorEvent(errRep)
                            );
                            fragment.postResult(false);
                        }
                    } else {
                        // the permission is already granted
                        ClientStateMachine.getInstance().postEvent(
                                new AsrResultEvent(fragment.permission)
                        );
                    }
                }
            } else {
                // No runtime check below API 23 or without an activity
                ClientStateMachine.getInstance().postEvent(
                        new AsrResultEvent(fragment.permission));
            }
        }
    }
}
