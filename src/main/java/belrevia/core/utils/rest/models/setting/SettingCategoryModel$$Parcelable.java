/*
 * Writes a presence flag, then the model's categoryId and blockId; read() takes them back in the
 * same order, and CREATOR wraps what read() returns.
 */
package belrevia.core.utils.rest.models.setting;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parceler's wrapper of SettingCategoryModel (its generated output, written by hand as no
 * annotation processor runs): Parcels.wrap/unwrap find it by this name.
 */
public class SettingCategoryModel$$Parcelable implements Parcelable, ParcelWrapper<SettingCategoryModel> {
    private final SettingCategoryModel settingCategoryModel$$0;

    public SettingCategoryModel$$Parcelable(SettingCategoryModel settingCategoryModel$$2) {
        settingCategoryModel$$0 = settingCategoryModel$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // -1 marks a null model and 1 a present one; nothing more is written after a -1.
        parcel$$0.writeInt(settingCategoryModel$$0 == null ? -1 : 1);
        if (settingCategoryModel$$0 != null) {
            parcel$$0.writeInt(settingCategoryModel$$0.getCategoryId());
            parcel$$0.writeString(settingCategoryModel$$0.getBlockId());
        }
    }

    public static SettingCategoryModel read(android.os.Parcel parcel$$2) {
        // Reads must follow the write order exactly: flag, int, string. A -1 flag returns null
        // without reading anything further.
        if (parcel$$2.readInt() == -1) return null;
        // Parcel's writeString and readString both carry null, so a null blockId survives the
        // round trip.
        return new SettingCategoryModel(parcel$$2.readInt(), parcel$$2.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SettingCategoryModel getParcel() {
        return settingCategoryModel$$0;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable, so this name
     * cannot change.
     */
    public static final Creator<SettingCategoryModel$$Parcelable> CREATOR = new Creator<SettingCategoryModel$$Parcelable>() {
        @Override
        public SettingCategoryModel$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new SettingCategoryModel$$Parcelable(read(parcel$$2));
        }

        @Override
        public SettingCategoryModel$$Parcelable[] newArray(int size) {
            return new SettingCategoryModel$$Parcelable[size];
        }
    };
}
