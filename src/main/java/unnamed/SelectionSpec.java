/*
 * Holds media picker settings in one shared instance. newInstance returns that same object after
 * reset restores its defaults, so each picker session overwrites the previous configuration.
 * canSelectImage and canSelectVideo are derived from countable and the configured MIME set.
 */
package unnamed;

import com.huawei.phoneservice.feedbackcommon.photolibrary.MimeType;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec
{
	public boolean allowZoom;

	public boolean canSelectImage()
	{
		// True only when counting is on and every configured type is an image. It expects
		// mimeTypes to be set, since reset leaves it null.
		return countable && MimeType.ofImage().containsAll(mimeTypes);
	}

	public boolean canSelectVideo()
	{
		return countable && MimeType.ofVideo().containsAll(mimeTypes);
	}

	public boolean capturePhoto;

	public CaptureStrategy captureStrategy;

	public CropOptions cropOptions;

	public boolean countable;

	public List<Filter> filters;

	public boolean forceCompress;

	public int gridColumns;

	public int gridSpacing;

	public ImageLoader imageEngine;

	public int maxCount;

	public Set<MimeType> mimeTypes;

	public int orientation;

	public boolean reverseOrder;

	public List<MediaItem> selectedMedias;

	public boolean showPreview;

	public boolean showSingleMediaType;

	public int theme;

	public int themeId;

	public float thumbnailScale;

	public SelectionSpec()
	{
	}

	public SelectionSpec( DefaultMarker marker )
	{
		this();
	}

	public static SelectionSpec newInstance()
	{
		SelectionSpec spec = getSingleton();
		// Resetting on every call discards whatever the last user configured on the singleton.
		spec.reset();
		return spec;
	}

	public static SelectionSpec getSingleton()
	{
		return SpecHolder.getInstance();
	}

	public final void reset()
	{
		mimeTypes = null;
		showSingleMediaType = true;
		countable = false;
		maxCount = 0;
		showPreview = false;
		gridColumns = 1;
		orientation = 0;
		theme = 0;
		filters = null;
		capturePhoto = false;
		gridSpacing = 4;
		themeId = 0;
		thumbnailScale = 0.5F;
		// A new Glide engine and an empty selection list are created on each reset, so nothing
		// carries over.
		imageEngine = new GlideImageEngine();
		allowZoom = true;
		forceCompress = false;
		selectedMedias = new ArrayList<>();
	}

	private static final class SpecHolder
	{
		/**
		 * The class loader creates this instance on first access to SpecHolder, with no explicit
		 * locking.
		 */
		public static final SelectionSpec instance  = new SelectionSpec(null);

		public static SelectionSpec getInstance()
		{
			return instance;
		}
	}
}
