/*
 * Click listener for the popup's cancel button that dismisses the SelectPicPopupWindow it was
 * built with.
 */
package com.example.testpic;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	
	
	final SelectPicPopupWindow popupWindow;
	
	DismissClickListener(SelectPicPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}
	
	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
