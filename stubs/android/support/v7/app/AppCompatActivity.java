/*
 * Stand-in for the support library's AppCompatActivity, which no reachable registry serves.
 * It is a plain Activity: FirstActivity only needs the activity lifecycle from it.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
