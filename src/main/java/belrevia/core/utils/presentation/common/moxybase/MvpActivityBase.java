package belrevia.core.utils.presentation.common.moxybase;

import android.view.MenuItem;

import belrevia.core.utils.presentation.common.MvpAppCompatActivity;

/**
 * The base of the legacy Moxy activities: the toolbar's home (back) arrow closes the screen.
 */
public class MvpActivityBase extends MvpAppCompatActivity {
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
