/*
 * Wraps a NotificationDataModel for an Android Parcel, reading and writing its fields through
 * Parceler's reflection helpers. writeToParcel and CREATOR both go through the static write and
 * read, which share one layout: an identity int, then pushType, then userId as a flag with its
 * value. Each top-level call starts a fresh IdentityCollection, which lets a model met twice in
 * one pass come back as a single instance.
 */
package belrevia.core.utils.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler's wrapper of NotificationDataModel (the "notification_data" extra of a push's intent),
 * in the form of InnerNotification$$Parcelable: the id, then pushType and userId.
 */
public class NotificationDataModel$$Parcelable implements Parcelable, ParcelWrapper<NotificationDataModel> {

    private final NotificationDataModel notificationDataModel;

    /**
     * Rebuilds the wrapper from a parcel with its own identity table, mirroring writeToParcel.
     */
    public static final Creator<NotificationDataModel$$Parcelable> CREATOR = new Creator<NotificationDataModel$$Parcelable>() {
        @Override
        public NotificationDataModel$$Parcelable createFromParcel(Parcel parcel) {
            return new NotificationDataModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NotificationDataModel$$Parcelable[] newArray(int size) {
            return new NotificationDataModel$$Parcelable[size];
        }
    };

    public NotificationDataModel$$Parcelable(NotificationDataModel notificationDataModel) {
        this.notificationDataModel = notificationDataModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(notificationDataModel, dest, flags, new IdentityCollection());
    }

    public static void write(NotificationDataModel model, Parcel dest, int flags, IdentityCollection identityCollection) {
        // A model already written in this pass is sent only as its key, so read hands back the
        // same object.
        int existingId = identityCollection.getKey(model);
        if (existingId != -1) {
            dest.writeInt(existingId);
            return;
        }
        dest.writeInt(identityCollection.put(model));
        // The field order here must match read: pushType, then userId.
        dest.writeString(InjectionUtil.getField(String.class, NotificationDataModel.class, model, "pushType"));
        Integer userId = InjectionUtil.getField(Integer.class, NotificationDataModel.class, model, "userId");
        // A nullable Integer goes out as a flag, -1 for null or 1 followed by the value; userId 42
        // is written as 1, 42.
        if (userId == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeInt(userId);
        }
    }

    public static NotificationDataModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity returns the instance read before; a still-reserved one is under
        // construction, which means a cycle.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityCollection.get(identity);
        }
        // The new model fills a reservation while its fields are read, and is filed under the
        // parcel's identity once complete.
        int reservation = identityCollection.reserve();
        NotificationDataModel model = new NotificationDataModel();
        identityCollection.put(reservation, model);
        InjectionUtil.setField(NotificationDataModel.class, model, "pushType", parcel.readString());
        // The flag is read first, and the second readInt runs only for a non-negative flag, so
        // both reads follow the parcel's order.
        InjectionUtil.setField(NotificationDataModel.class, model, "userId", parcel.readInt() < 0 ? null : parcel.readInt());
        identityCollection.put(identity, model);
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public NotificationDataModel getParcel() {
        return notificationDataModel;
    }
}
