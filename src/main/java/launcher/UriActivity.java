package launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Logs;

/**
 * A screenless launcher: subclasses build a URI, which is opened with ACTION_VIEW by whatever app
 * handles it; this activity then closes.
 */
public abstract class UriActivity extends AppCompatActivity {

    protected abstract Uri buildUri();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, buildUri()));
        } catch (ActivityNotFoundException e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
        finish();
    }
}
