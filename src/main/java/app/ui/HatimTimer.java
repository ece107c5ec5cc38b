package app.ui;

import android.os.CountDownTimer;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.KuranActivity;
import com.velroto.mobilapp.veritabani.Datalar;

import app.helpers.AppUtils;

// Counts down the reading session of KuranActivity each second and marks the
// cüz reading as done when the remaining time reaches zero.
public final class HatimTimer extends CountDownTimer {
    public final KuranActivity activity;

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The timer is driven by sessionMillis, not millisUntilFinished: each tick subtracts 1000
        // and clamps at 0. Completion is recorded here because onFinish does nothing.
        if ((activity.sessionMillis -= 1000) < 0) {
            activity.sessionMillis = 0;
        }
        activity.altbarView.tvZamanHatim.setText(AppUtils.instance.formatDuration(activity.sessionMillis));
        if (activity.sessionMillis == 0) {
            Datalar.getShared().cuzOkumasiYapildi(true);
            activity.timer.cancel();
            activity.altbarView.tvZamanHatim.setText(activity.getString(R.string.tamamlandi));
        }
    }

    public HatimTimer(KuranActivity kuranActivity) {
        super(kuranActivity.sessionMillis + 1000L, 1000L);
        this.activity = kuranActivity;
    }
}
