/*
 * Passes the dialog fragment's lifecycle to an MvpDelegate made on first use. Create binds the
 * presenters, start and resume attach the view, and saving state, stop and view destruction detach
 * it. Destroy ends the presenters only when isGone says the fragment is leaving for good.
 * isStateSaved carries into onDestroy whether state was saved since the last start or resume.
 * MvpAppCompatFragment uses the same isGone rule.
 */
package belrevia.core.utils.presentation.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;

/**
 * An AppCompat dialog fragment with Moxy's presenters (as Moxy 1.x's MvpAppCompatDialogFragment),
 * with MvpAppCompatFragment's lifecycle.
 */
public class MvpAppCompatDialogFragment extends AppCompatDialogFragment {
    private boolean isStateSaved;
    private MvpDelegate<? extends MvpAppCompatDialogFragment> mvpDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        isStateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isStateSaved = true;
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters end only on a removal for good; after a saved state they are kept.
        if (isGone(this, isStateSaved)) getMvpDelegate().onDestroy();
        isStateSaved = false;
    }

    public MvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) mvpDelegate = new MvpDelegate<>(this);
        return mvpDelegate;
    }

    /** Gone for good: its activity finishes, or it or a parent is removed, and it is not only re-created. */
    static boolean isGone(Fragment fragment, boolean isStateSaved) {
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) return true;
        // This is checked after finishing, so a fragment whose state was saved and whose activity
        // is not finishing counts as kept, even while it or a parent is removing.
        if (isStateSaved) return false;
        boolean removing = fragment.isRemoving();
        for (Fragment parent = fragment.getParentFragment(); !removing && parent != null; parent = parent.getParentFragment()) {
            removing = parent.isRemoving();
        }
        return removing;
    }
}
