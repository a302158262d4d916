/*
 * Checks whether the current account's phone is bound and records the result in static fields that
 * every caller shares. bindPhone refreshes the stored bind info and finishes at once if the store
 * reports it valid. Otherwise it queries the account summary and, when binding is required and
 * prompts are on, opens either the account info page or the security menu instead of finishing.
 * bindPhoneOnce runs one summary query, guarded by the requesting flag, and stores whether binding
 * is required. bindPhoneInFrame sets the frame whose loading indicator bindPhone toggles around
 * its query.
 */
package com.nd.commplatform.bindphone;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.store.BindStateStore;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.account.ui.AccountInfoContent;
import com.nd.commplatform.account.ui.SecurityMenuContent;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.ui.model.ListItemState;

public class BindPhone {
    public interface ResultCallback {
        public void onFinished();
    }

    /**
     * Filled from the summary item's subtitle on a successful query, or through setPhoneNumber.
     */
    private static String phoneNumber = null;
    private static boolean phoneBound = false;
    /**
     * Set true by bindPhone on response code 0 and by bindPhoneOnce before it queries; once true,
     * bindPhoneOnce completes immediately until setRequesting(false) is called.
     */
    private static boolean requesting = false;
    private static boolean promptEnabled = true;

    /**
     * Stays set after bindPhoneInFrame, so later plain bindPhone calls also toggle this frame's
     * loading status.
     */
    private static NdFrameInnerContent frameContent;
    private static String accountName = null;

    private static void resetBindState(Context context) {
        BindStateStore.saveBindState(context, false);
    }

    public static void bindPhone(final Context context, final ResultCallback callback) {

        BindStateStore.refreshBindInfo(context);

        // A valid stored state makes the callback run synchronously, before any network query.
        if (BindStateStore.isValid()) {
            callback.onFinished();
            return;
        }
        if (frameContent != null) {
            frameContent.notifyLoadStatus(true);
        }
        ActionDispatcher.dispatch();
        CommPlatform.getInstance().queryAccountSummary(context, new NdCallbackListener<ListItemState>() {

            @Override
            public void callback(int responseCode, ListItemState listItemState) {
                if (BindPhone.frameContent != null) {
                    BindPhone.frameContent.notifyLoadStatus(false);
                }
                Log.d("bindPhone", "responseCode is " + responseCode);
                switch (responseCode) {
                case 0:
                    // Marks a completed query so later bindPhoneOnce calls skip theirs.
                    requesting = true;
                    if (listItemState != null) {
                        BindPhone.accountName = listItemState.getTitle();
                        // Only an enabled item can lead to a prompt; a disabled item instead saves
                        // the bind state as true.
                        if (listItemState.isEnabled()){
                            
                            if (BindStateStore.isBindRequired()) {

                                // The stored bind state is reset to false before the phone fields
                                // are refreshed and any page opens.
                                resetBindState(context);
                                BindPhone.phoneBound = listItemState.isSelected();
                                BindPhone.phoneNumber = listItemState.getSubtitle();
                                // With prompts disabled the callback fires here; with prompts
                                // enabled, onFinished is not invoked on this path and the opened
                                // page takes over.
                                if (!promptEnabled) {
                                    callback.onFinished();
                                } else {
                                    if (listItemState.isSelected()) {
                                        AccountInfoContent.openInfoPage(context);
                                    } else {
                                        SecurityMenuContent.openSecurityMenu(context);
                                    }
                                }
                                return;
                            }
                        }
                        else{
                            BindStateStore.saveBindState(context, true);
                        }
                    }
                    break;
                default:
                    break;
                }
                // Reached for a non-zero code, a null item, a disabled item, or an enabled item
                // when binding is not required.
                callback.onFinished();
            }
        });
    }

    // Queries only once; later calls complete immediately
    public static void bindPhoneOnce(final Context context, final CompletionCallback callback) {
        // The guard is checked and set on the calling thread, so a second call made before the
        // first response arrives completes immediately.
        if (requesting) {
            callback.onComplete();
        } else {
            requesting = true;
            BindStateStore.refreshBindInfo(context);
            CommPlatform.getInstance().queryAccountSummary(context, new NdCallbackListener<ListItemState>() {

                @Override
                public void callback(int responseCode, ListItemState listItemState) {
                    Log.d("bindPhone", "responseCode is " + responseCode);
                    switch (responseCode) {
                    case 0:
                        if (listItemState != null) {
                            BindPhone.accountName = listItemState.getTitle();
                            BindPhone.phoneBound = listItemState.isSelected();
                            BindPhone.phoneNumber = listItemState.getSubtitle();
                            // The required flag is stored as the inverse of isEnabled, so a
                            // disabled item records binding as required.
                            BindStateStore.saveBindRequired(context, !listItemState.isEnabled());
                        }
                        break;
                    default:
                        break;
                    }
                    callback.onComplete();
                }
            });
        }
    }

    public static void bindPhoneInFrame(NdFrameInnerContent content, final ResultCallback callback) {
        frameContent = content;
        // content must be non-null, because its context is used for the query and for opening any
        // page.
        bindPhone(frameContent.getContext(), callback);
    }

    public interface CompletionCallback {
        public void onComplete();
    }

    public static void setPhoneNumber(String phoneNumber) {
        BindPhone.phoneNumber = phoneNumber;
    }

    public static String getAccountName() {
        return accountName;
    }

    public static void clearBindInfo(Context context) {
        BindStateStore.clearBindInfo(context);
    }

    public static void setBindRequired(Context context) {
        // Writes the bind state through saveBindState with true, not through saveBindRequired.
        BindStateStore.saveBindState(context, true);
    }

    public static void setPromptEnabled(boolean enabled) {
        promptEnabled = enabled;
    }

    public static boolean isPhoneBound() {
        return phoneBound;
    }

    public static String getPhoneNumber() {
        return phoneNumber;
    }

    public static void setRequesting(boolean requesting) {
        BindPhone.requesting = requesting;
    }
    
    public static boolean isBindStateValid()
    {
        return BindStateStore.isValid();
    }
}
