package com.example.testpic;

import java.io.Serializable;

/**
 * One picture of an album: its file, its thumbnail and whether it is selected.
 */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String imagePath;
	public String thumbnailPath;
	public boolean isSelected = false;
}
