/*
 * Stand-in for the listener of the OTP entry view of in.aabhasjindal:otptextview, which no registry
 * this build uses serves. Only the two calls OTPVerifyActivity implements.
 */
package in.aabhasjindal.otptextview;

public interface OTPListener {
    /** Called on every change of the entered text. */
    void onInteractionListener();

    /** Called when every place of the OTP is filled, with the whole OTP. */
    void onOTPComplete(String otp);
}
