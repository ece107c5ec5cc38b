package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens; everything comes from AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
