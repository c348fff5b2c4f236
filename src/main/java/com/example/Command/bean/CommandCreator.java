/*
 * Serves as Command.CREATOR: it rebuilds a Command through the protected Parcel constructor and
 * allocates Command arrays.
 */
package com.example.Command.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CommandCreator implements Parcelable.Creator<Command> {
	@Override
	public Command createFromParcel(Parcel in) {
		return new Command(in);
	}
	@Override
	public Command[] newArray(int size) {
		return new Command[size];
	}
}
