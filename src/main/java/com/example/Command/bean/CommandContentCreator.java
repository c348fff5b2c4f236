/*
 * Rebuilds CommandContent objects from a Parcel through the protected constructor, which it can
 * reach because it is in the same package, and allocates typed arrays for CREATOR.
 */
package com.example.Command.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CommandContentCreator implements Parcelable.Creator<CommandContent> {
	@Override
	public CommandContent createFromParcel(Parcel in) {
		return new CommandContent(in);
	}
	@Override
	public CommandContent[] newArray(int size) {
		return new CommandContent[size];
	}
}
