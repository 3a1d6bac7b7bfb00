/*
 * Wraps an InvisibleCost for an Android Parcel by writing a presence flag, then serviceId,
 * durationDays and coins in that order. read mirrors the order and returns null on flag -1, which
 * CREATOR still wraps, so getParcel can yield null.
 */
package belrevia.core.utils.domain.models.my_profile.payments;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parceler's wrapper of InvisibleCost (its generated output, written by hand as no annotation
 * processor runs): Parcels.wrap/unwrap find it by this name.
 */
public class InvisibleCost$$Parcelable implements Parcelable, ParcelWrapper<InvisibleCost> {
    private final InvisibleCost invisibleCost$$0;

    public InvisibleCost$$Parcelable(InvisibleCost invisibleCost$$2) {
        invisibleCost$$0 = invisibleCost$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        parcel$$0.writeInt(invisibleCost$$0 == null ? -1 : 1);
        if (invisibleCost$$0 != null) {
            parcel$$0.writeString(invisibleCost$$0.getServiceId());
            parcel$$0.writeInt(invisibleCost$$0.getDurationDays());
            parcel$$0.writeInt(invisibleCost$$0.getCoins());
        }
    }

    public static InvisibleCost read(android.os.Parcel parcel$$2) {
        // A null cost is written as the flag -1 alone, with no fields after it.
        if (parcel$$2.readInt() == -1) return null;
        // Java evaluates arguments left to right, so the reads run in written order; swapping
        // durationDays and coins in either place would mix up the two ints.
        return new InvisibleCost(parcel$$2.readString(), parcel$$2.readInt(), parcel$$2.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public InvisibleCost getParcel() {
        return invisibleCost$$0;
    }

    public static final Creator<InvisibleCost$$Parcelable> CREATOR = new Creator<InvisibleCost$$Parcelable>() {
        @Override
        public InvisibleCost$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new InvisibleCost$$Parcelable(read(parcel$$2));
        }

        @Override
        public InvisibleCost$$Parcelable[] newArray(int size) {
            return new InvisibleCost$$Parcelable[size];
        }
    };
}
