/*
 * Sends OCR results to the photo translation presenter's view: on success it shows the recognised
 * blocks, and on error it calls showProgress. Both paths do nothing once the view is gone.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate.PhotoTranslatePresenter;
import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.util.List;

public class OcrResultCallback implements ResultCallback<List<OCRBlock>>
{
	public final PhotoTranslatePresenter presenter;

	public OcrResultCallback( PhotoTranslatePresenter presenter )
	{
		this.presenter = presenter;
	}

	@Override
	public void onError( ListItem item )
	{
		if (presenter.getView() != null) {
			presenter.getView().showProgress();
		}
	}

	@Override
	public void onSuccess( List<OCRBlock> list )
	{
		if (presenter.getView() != null) {
			(( OcrView)presenter.getView()).showOcrBlocks(list);
		}
	}
}
