/*
 * Holds one dealt round for replay: the main image's resource id and the resource id shown in each
 * choice slot. MainActivity fills it through the positional setter when dealing a round. It reads
 * it back with getResourceIdMainImage and getImageResourceId to redraw and rescore an earlier
 * round.
 */
package com.dratano.memorymatchlite;

public class PreviousImageVO {

	/**
	 * One slot per choice. A position outside 0..3 throws.
	 */
	int[] imageResourceIdArray = new int[ApplicationConstants.NUMBER_OF_CHOICES];
	
	public int[] getImageResourceIdArray() {
		return imageResourceIdArray;
	}
	public int getImageResourceId(int position) {
		return imageResourceIdArray[position];
	}

	/**
	 * Replaces the array itself, and getImageResourceIdArray returns that same array, so later
	 * writes through either reference change this snapshot.
	 */
	public void setImageResourceIdArray(int[] imageResourceIdArray) {
		this.imageResourceIdArray = imageResourceIdArray;
	}
	public void setImageResourceIdArray(int position, int resourceId) {
		this.imageResourceIdArray[position] = resourceId;
	}
	int ResourceIdMainImage;
	public int getResourceIdMainImage() {
		return ResourceIdMainImage;
	}

	public void setResourceIdMainImage(int resourceIdMainImage) {
		ResourceIdMainImage = resourceIdMainImage;
	}
	/**
	 * ResourceIdImage0 to ResourceIdImage4 are separate fields; their getters and setters never
	 * touch imageResourceIdArray, which is what getImageResourceId reads.
	 */
	int ResourceIdImage0;
	public int getResourceIdImage0() {
		return ResourceIdImage0;
	}

	public void setResourceIdImage0(int resourceIdImage0) {
		ResourceIdImage0 = resourceIdImage0;
	}
	public int getResourceIdImage1() {
		return ResourceIdImage1;
	}

	public void setResourceIdImage1(int resourceIdImage1) {
		ResourceIdImage1 = resourceIdImage1;
	}

	int ResourceIdImage1;
	public int getResourceIdImage2() {
		return ResourceIdImage2;
	}

	int ResourceIdImage2;

	public void setResourceIdImage2(int resourceIdImage2) {
		ResourceIdImage2 = resourceIdImage2;
	}

	public int getResourceIdImage3() {
		return ResourceIdImage3;
	}

	public void setResourceIdImage3(int resourceIdImage3) {
		ResourceIdImage3 = resourceIdImage3;
	}

	int ResourceIdImage3;

	public int getResourceIdImage4() {
		return ResourceIdImage4;
	}

	public void setResourceIdImage4(int resourceIdImage4) {
		ResourceIdImage4 = resourceIdImage4;
	}

	int ResourceIdImage4;
	
	
}
