/*
 * Dismisses the progress dialog held by the given MembershipManager, reading owner.progressDialog
 * when run rather than when constructed.
 */
package app.membership;

import com.velroto.mobilapp.uyelik.MembershipManager;

public final class DismissRunnable implements Runnable {
  public final MembershipManager owner;

  public DismissRunnable(final MembershipManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.progressDialog.dismiss();
  }
}
