package com.dratano.memorymatchlite;

/**
 * One image of the game: its id, its name and the drawable resource id that is shown.
 */
public class ImageDetailsVO {

	int imageId;
	String imageName;
	int imageUrl;
	String resourceName;

	public ImageDetailsVO(int imageId, String imageName, int imageUrl, String resourceName) {
		this.imageId = imageId;
		this.imageName = imageName;
		this.imageUrl = imageUrl;
		this.resourceName = resourceName;
	}

	/**
	 * A restored history entry knows only the resource id, which serves as the image id too.
	 */
	public ImageDetailsVO(int resourceId) {
		// imageName and resourceName stay null for entries built this way; only the id getters are
		// usable.
		this.imageId = resourceId;
		this.imageUrl = resourceId;
	}

	public int getImageId() {
		return imageId;
	}

	public int getImageUrl() {
		return imageUrl;
	}
}
