/*
 * Wraps the platform fingerprint check in an RxJava Observable. Each subscription checks for
 * hardware and enrolled fingerprints, then starts authentication and turns every callback into an
 * IdentificationInfo. The stream only emits onNext and never completes or errors, so subscribers
 * inspect each item and dispose to stop listening.
 */
package garneren.com.View.Fingerprint;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/** Runs the system fingerprint check and emits each attempt as an IdentificationInfo. */
public class RxFingerPrinter {

    private final Activity activity;
    private boolean logging;

    public RxFingerPrinter(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<IdentificationInfo> begin() {
        return Observable.create(new ObservableOnSubscribe<IdentificationInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<IdentificationInfo> emitter) {
                // getSystemService(Class) and FingerprintManager need API 23 or later; a null
                // manager counts as missing hardware.
                FingerprintManager manager = activity.getSystemService(FingerprintManager.class);
                if (manager == null || !manager.isHardwareDetected()) {
                    emitter.onNext(new IdentificationInfo(new FPerException(FPerException.HARDWARE_MISSING)));
                    return;
                }
                if (!manager.hasEnrolledFingerprints()) {
                    emitter.onNext(new IdentificationInfo(new FPerException(FPerException.NO_FINGERPRINTS_ENROLLED)));
                    return;
                }
                final CancellationSignal signal = new CancellationSignal();
                // Disposing the subscription cancels the signal, which stops the pending
                // authenticate call and frees the sensor.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        signal.cancel();
                    }
                });
                // No CryptoObject and no Handler are passed, so the callbacks arrive on the main
                // looper.
                manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        emitter.onNext(new IdentificationInfo(true));
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A finger that does not match is not final; the sensor keeps listening,
                        // and more attempts can follow.
                        emitter.onNext(new IdentificationInfo(new FPerException(FPerException.RECOGNIZE_FAILED)));
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        if (logging) {
                            Log.e("RxFingerPrinter", errorCode + " " + errString);
                        }
                        // Only the lockout code becomes TOO_MANY_ATTEMPTS; every other error,
                        // cancellation included, becomes SYSTEM_ERROR. After an error the platform
                        // stops listening.
                        emitter.onNext(new IdentificationInfo(new FPerException(errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                                ? FPerException.TOO_MANY_ATTEMPTS : FPerException.SYSTEM_ERROR)));
                    }
                }, null);
            }
        });
    }
}
