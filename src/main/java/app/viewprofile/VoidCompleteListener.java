/*
 * Completion callback for a Task<Void> that takes no action; the owner passed to it is not kept.
 */
package app.viewprofile;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class VoidCompleteListener implements OnCompleteListener<Void> {

    public VoidCompleteListener(PaymentPromoFragment owner) {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
