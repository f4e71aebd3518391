package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's name for androidx.appcompat.app.AppCompatActivity.
 */
public class HostActivity extends AppCompatActivity {
}
