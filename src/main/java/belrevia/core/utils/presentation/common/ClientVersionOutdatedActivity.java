/*
 * Shows a fixed screen saying the app version is too old, with one button that leads to the app's
 * store page. onCreate inflates the layout, looks up the title, subtitle and button, then fills
 * their texts and wires the click. A click goes to the presenter's onActionButtonClick, and the
 * presenter calls back through openStorePage, which opens the store.
 */
package belrevia.core.utils.presentation.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import belrevia.core.utils.R;
import belrevia.core.utils.presentation.OpenLinkKt;
import belrevia.core.utils.presentation.common.mvp.ClientVersionOutdatedPresenter;
import belrevia.core.utils.presentation.common.mvp.ClientVersionOutdatedView;

public class ClientVersionOutdatedActivity extends MvpAppCompatActivity implements ClientVersionOutdatedView {

    /**
     * Package-private so the generated binder can assign it. It is null until the binder's bind
     * has run.
     */
    ClientVersionOutdatedPresenter presenter;

    TextView titleView;
    TextView subtitleView;
    AppCompatButton actionButton;

    private void onActionClicked(View view) {
        presenter.onActionButtonClick();
    }

    /**
     * Flags are added to the intent, not set over it. When context is not an Activity, Android
     * requires FLAG_ACTIVITY_NEW_TASK among them.
     */
    public static void start(Context context, int flags) {
        Intent intent = new Intent(context, ClientVersionOutdatedActivity.class);
        intent.addFlags(flags);
        context.startActivity(intent);

    }

    /**
     * Needs all three view fields already looked up, or the first setText throws a
     * NullPointerException.
     */
    void setupViews() {
        titleView.setText(belrevia.core.utils.R.string.client_version_outdated_title);
        subtitleView.setText(belrevia.core.utils.R.string.client_version_outdated_subtitle);
        actionButton.setText(belrevia.core.utils.R.string.client_version_outdated_action);
        actionButton.setOnClickListener(this::onActionClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls, or they return null.
        setContentView(belrevia.core.utils.R.layout.activity_client_version_outdated);
        titleView = findViewById(belrevia.core.utils.R.id.title_text_view);
        subtitleView = findViewById(belrevia.core.utils.R.id.subtitle_text_view);
        actionButton = findViewById(belrevia.core.utils.R.id.action_button);
        setupViews();
    }

    @Override
    public void openStorePage() {
        // View callback reached through the presenter, not directly from the button.
        OpenLinkKt.openStorePage(this);
    }
}
