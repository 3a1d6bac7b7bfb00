package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler makes for each app (with a
 * getter for each instance binding adapter). No annotation processor runs here and the app's
 * binding adapters are static, so it has no members; written by hand.
 */
public interface DataBindingComponent {
}
