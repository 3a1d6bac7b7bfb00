/*
 * Wraps an InnerNotification as an Android Parcelable, reading and writing its fields by
 * reflection in a fixed order. write emits an identity int first. If the instance was already
 * written, it stops there; otherwise it appends pictureUrl, text, the type name, the genderType
 * name and memberId. read consumes the same sequence and returns the earlier instance when it
 * already knows the identity. One IdentityCollection is shared across a whole write or read pass,
 * so repeated references are serialized once.
 */
package com.bratevan.net.models.entities.innernotifications

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `InnerNotification$$Parcelable`(private val innerNotification: InnerNotification) :
    Parcelable, ParcelWrapper<InnerNotification> {

    /**
     * Each top-level write starts a fresh IdentityCollection, so identity ids only mean something
     * inside this one parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        `InnerNotification$$Parcelable`.write(innerNotification, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): InnerNotification = innerNotification

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`InnerNotification$$Parcelable`> =
            object : Parcelable.Creator<`InnerNotification$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `InnerNotification$$Parcelable` {
                    return `InnerNotification$$Parcelable`(
                        `InnerNotification$$Parcelable`.read(
                            parcel, IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`InnerNotification$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            innerNotification: InnerNotification, dest: Parcel, flags: Int,
            identityCollection: IdentityCollection
        ) {
            // getKey gives -1 for an instance not yet seen in this pass; a known instance writes
            // only its id, and read resolves that id back to the shared object.
            val existingId = identityCollection.getKey(innerNotification)
            if (existingId != -1) {
                dest.writeInt(existingId)
                return
            }

            // The id goes out before the fields so read can register the instance under the same
            // id before filling it in.
            val id = identityCollection.put(innerNotification)
            dest.writeInt(id)
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    InnerNotification::class.java,
                    innerNotification,
                    "pictureUrl"
                ) as String?
            )
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    InnerNotification::class.java,
                    innerNotification,
                    "text"
                ) as String?
            )
            // Enums travel as name strings; a null enum writes a null string, which read maps back
            // to null instead of calling valueOf.
            val type = InjectionUtil.getField(
                InnerNotificationType::class.java,
                InnerNotification::class.java,
                innerNotification,
                "type"
            ) as InnerNotificationType?
            dest.writeString(type?.name)

            val genderType = InjectionUtil.getField(
                GenderType::class.java,
                InnerNotification::class.java,
                innerNotification,
                "genderType"
            ) as GenderType?
            dest.writeString(genderType?.name)

            dest.writeInt(
                InjectionUtil.getField(
                    Int::class.javaPrimitiveType,
                    InnerNotification::class.java,
                    innerNotification,
                    "memberId"
                ) as Int
            )
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): InnerNotification {
            // The first int is always the identity that write emitted, either alone or followed by
            // fields.
            val identity = parcel.readInt()
            if (identityCollection.containsKey(identity)) {
                // A reserved id belongs to an instance still being built on this read path, so the
                // cycle is reported rather than returning a half-filled object.
                return if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    identityCollection.get(identity) as InnerNotification
                }
            } else {
                // The empty instance is stored under a reservation before any field is read, so
                // the collection already holds it while reading is in progress.
                val reservation = identityCollection.reserve()
                val innerNotification = InnerNotification()
                identityCollection.put(reservation, innerNotification)
                // Fields must be read in exactly the order write emitted them; reordering either
                // side shifts every later value into the wrong field.
                InjectionUtil.setField(
                    InnerNotification::class.java, innerNotification, "pictureUrl",
                    parcel.readString() as String?
                )
                InjectionUtil.setField(
                    InnerNotification::class.java, innerNotification, "text",
                    parcel.readString() as String?
                )

                // valueOf throws if the stored name matches no constant, for example after an enum
                // value is renamed between writing and reading.
                InjectionUtil.setField(
                    InnerNotification::class.java, innerNotification, "type",
                    parcel.readString()?.let {
                        InnerNotificationType.valueOf(it)
                    }
                )

                InjectionUtil.setField(
                    InnerNotification::class.java, innerNotification, "genderType",
                    parcel.readString()?.let {
                        GenderType.valueOf(it)
                    }
                )
                InjectionUtil.setField(
                    InnerNotification::class.java,
                    innerNotification,
                    "memberId",
                    parcel.readInt()
                )
                // Also registers the instance under the id read from the parcel, which is the key
                // that later back-references from write carry.
                identityCollection.put(identity, innerNotification)
                return innerNotification
            }
        }
    }
}
