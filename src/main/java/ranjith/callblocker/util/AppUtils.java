/*
 * Helpers for activities: formatting a millisecond timestamp with a pattern, swapping a fragment
 * into a container with animations, and opening an email app addressed to given recipients.
 * formatDate is static, while replaceFragment and sendEmail need an instance.
 */
package ranjith.callblocker.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.widget.Toast;

import ranjith.smartblocker.R;

public class AppUtils {

    // date formatter
    public static String formatDate(long date, String dateformat) {
        // The date is in epoch milliseconds and the pattern uses Android DateFormat letters, such
        // as "dd/MM/yyyy".
        return DateFormat.format(dateformat, date).toString();
    }

    /**
     * Serves both as the back-stack entry name and as the tag of the fragment being swapped in.
     */
    String logTag = "mytag";

    public void replaceFragment(AppCompatActivity act, Fragment frg,
            int resourceId, boolean enableBackStack) {
        try {
            FragmentTransaction fragmentTransaction = act
                    .getSupportFragmentManager().beginTransaction();
            if (enableBackStack) {
                fragmentTransaction.addToBackStack(logTag);
            }
            // The animations are set before replace because they apply only to operations added
            // after them.
            fragmentTransaction
                    .setCustomAnimations(R.anim.enter_anim,
                            R.anim.exit_anim,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right);
            fragmentTransaction.replace(resourceId, frg,
                    logTag);
            // Allowing state loss avoids an exception when this is called after the activity has
            // saved its state, but the change may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void sendEmail(AppCompatActivity act, String[] addresses, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        // The addresses and subject are passed as extras, not inside the mailto URI.
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // verify the intent will resolve to at least one activity
        try {
            // Without a resolving activity the toast below is shown.
            if (intent.resolveActivity(act.getPackageManager()) != null) {
                act.startActivity(intent);
            } else {
                // Thrown so that a missing email app ends in the same toast as any other start
                // failure.
                throw new ActivityNotFoundException();
            }
        } catch (Exception e) {
            Toast.makeText(
                    act,
                    act.getResources()
                            .getString(
                                    R.string.warning_mail_app_not_found)
                            + act.getResources().getString(R.string.care_mail),
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
