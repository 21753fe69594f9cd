/*
 * A support ticket with title, level, content, creation date, replies and an Open/Replied/Closed
 * status. It implements Parcelable so it can be passed through a Parcel. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.ralvovio.presentation.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Ticket() : Parcelable {

    enum class State {
        Open, Replied, Closed
    }

    var id: String? = null
    var title: String? = null
    var level: Int? = null
    var content: String? = null
    var createDate: Date? = null
    var replies: List<Reply>? = null

    var status: State =State.Open

    val isClosed: Boolean
        get() = this.status == State.Closed

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        // level is written with writeValue, so a null level survives the round trip as null.
        level = parcel.readValue(Int::class.java.classLoader) as? Int
        content = parcel.readString()
        createDate = parcel.readSerializable() as? Date
        // The cast has no null fallback. This works because status is non-null and is always
        // written.
        status = parcel.readSerializable() as State
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeValue(level)
        parcel.writeString(content)
        parcel.writeSerializable(createDate)
        parcel.writeSerializable(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up the Parcelable creator by that field
     * name.
     */
    companion object CREATOR : Parcelable.Creator<Ticket> {
        override fun createFromParcel(parcel: Parcel): Ticket {
            return Ticket(parcel)
        }

        override fun newArray(size: Int): Array<Ticket?> {
            return arrayOfNulls(size)
        }
    }


}
