/*
 * Drives the home screen of a text translator: a daily sentence card, translation history and an
 * input box that expands into an editor. Translations run through a TranslationController whose
 * text, result, model and progress callbacks all come back to this fragment. Typing is debounced
 * on a background HandlerThread. Language-dialog picks, the keyboard's done action and the end of
 * the swap animation each call translateInput, which either detects the source language first or
 * asks the controller for an online or offline translation. The screen switches among home, input
 * and result states by toggling view visibility and app bar scroll flags. Minimal mode hides
 * history and turns sharing, speech and the language dialog into a toast plus a host reset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.analysis.AnalysisUtil;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.DailyBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.TranslateHistoryBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.MainActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.HomePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.ActionEditText;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Set;

public class HomeFragment extends BaseMvpFragment<HomePresenter>
		implements HomeView, OnItemClickListener, OnRefreshListener, StateChangeListener, LanguageChooseDialog.LanguageChooseListener, Animator.AnimatorListener,
		TranslationController.TextListener, TranslationController.TranslateResultListener,
		TranslationController.ModelListener, TranslationController.ProgressListener {
	public static final String TAG = "iF";
	public Button translateButton, dailyShareButton;
	public ImageButton closeButton;
	public ImageView // result action images
			readDailyIcon,
			shareButton,
			speakerButton,
			enlargeButton, copyButton,
			// daily images
			dailyImage;
	public RelativeLayout titleLayout, resultFunctionLayout;
	public RecyclerView historyRecycler, expandHistoryRecycler;
	public SmartRefreshLayout refreshLayout;
	public CardView dailyCard;
	public CardView offlineTipsCard;
	public TextView // mode tips
			tvOfflineTips,
			// language swapper
			tvSourceLang, tvTargetLang,
			// translation result
			tvResult,
			// daily widgets
			tvDailyContent, tvDailyDay, tvDailyYear, tvDailyMonth, tvDaily;
	// history title
	public View moreHistoryView, translateHistoryView;
	public AppBarLayout appBarLayout;
	public Toolbar toolbar;
	public NestedScrollView scrollView;
	public View translateResultView;
	public ViewStub historyExpandStub, translateResultStub;
	public EditText closeEdit;
	public ActionEditText inputEdit;
	public StateListener2 host;
	public RequestOptions imageOptions;
	public AnimationDrawable speakerAnimation, readDailyAnimation;
	/**
	 * Starts online and is rewritten by updateTranslateType from the network type before the
	 * saved-language keys, name lookups and the language dialog use it.
	 */
	public String translateType = "type_text_online";
	public LanguageChooseDialog translator;
	public TranslationController translateController;
	/**
	 * Extra distance, beyond a label's own width, that each language label slides during the swap
	 * animation.
	 */
	public final int swapOffset = DensityUtils.dpToPx(40.0F);
	/**
	 * Captured once when the fragment is constructed, so the swap animation uses that direction
	 * even if the layout direction changes later.
	 */
	public final int layoutDirection = ScreenUtils.getLayoutDirection();
	public HistoryAdapter historyAdapter, expandHistoryAdapter;
	/**
	 * History page to request; 0 means the loaded items replace both lists, any other value
	 * appends to the expanded list only.
	 */
	public int pageIndex = 0;
	/**
	 * Either 0 or 1 as set by onStateChanged; applySliderProgress turns it into the input box
	 * height.
	 */
	public float sliderProgress = 0;
	public HomePresenter presenter;
	public DailyBean dailyBean;
	public LanguageBean sourceLanguage, targetLanguage;
	/**
	 * Cleared before the box is filled from a history item, so that text change can be told apart
	 * from typing.
	 */
	public boolean textChangeEnabled = true;
	public String inputText;
	public String detectedLanguage;
	public boolean resultVisible;
	/**
	 * When true, a translation result is also saved to history; the done action, the language
	 * dialog and the swap all set it.
	 */
	public boolean autoTranslate;
	/**
	 * Background thread for the debounced text messages; it is created in initData and quit in
	 * onDestroy.
	 */
	public HandlerThread resultThread = null;
	public Handler resultHandler = null;
	public BaseClickListener clickListener = new TranslatePageClickListener(this);

	@Override
	public void onModelError() {
		// Re-enables playback that translateFromResult disabled, so the user can retry after a
		// model error.
		speakerButton.setClickable(true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.app_layout_fragment_home;
	}

	@Override
	public HomePresenter createPresenter() {
		presenter = new HomePresenter(requireActivity());
		return presenter;
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	/**
	 * With an empty box, the close action leaves for the home state; otherwise it only clears the
	 * text and hides the result, keeping the input state.
	 */
	public final void onClearClick() {
		translateController.stopSpeaking();
		if (TextUtils.isEmpty(inputText)) {
			showHomeState();
			return;
		}

		inputEdit.setText("");
		inputText = "";
		applyTranslateResultVisible(false);
	}

	public final void shareInput() {
		// Each share or speech entry point starts with this same minimal-mode guard: show a toast,
		// reset the host and do nothing else.
		if (TranslateSettings.getInstance().isInMinimalMode()) {
			ToastUtil.show(getString(R.string.app_minimal_open_toast));
			host.onReset();
			return;
		}
		// Sharing the daily card needs the bean stored by showDaily; before any daily data arrives
		// this is a no-op.
		if (dailyBean == null) {
			return;
		}
		AnalysisUtil.shareEvent();
		ShareContent content = new ShareContent();
		// Type 1 is the daily-card share and carries the bean; shareResult uses type 0 with text
		// content instead.
		content.setType(1);
		ShareDialogFragment.newInstance(content, dailyBean)
				.show(getParentFragmentManager(), "app_share");
	}

	/**
	 * True only when the activity was opened with the extra "into_main_activity" equal to
	 * "front_open_services". Calling equals on the constant makes a missing extra give false, and
	 * any exception is logged and also gives false.
	 */
	public final boolean checkServiceIntent() {
		Intent intent = requireActivity().getIntent();
		String action = "front_open_services";
		try {
			if (action.equals(intent.getStringExtra("into_main_activity"))) {
				return true;
			}
		} catch (Exception e) {
			Logger2.info(TAG, e.getMessage());
		}
		return false;
	}

	public final void setupAppBarListener() {
		appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
	}

	public final void setupTouchListeners() {
		// While the box holds text, the parent is told not to intercept touches so the EditText
		// can scroll its own content; lifting the finger hands control back. Returning false lets
		// the EditText still handle the event itself.
		inputEdit.setOnTouchListener((v, event) -> {
			if (v.getId() != R.id.edt_expand) {
				return false;
			}

			if (!TextUtils.isEmpty(inputText)) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {// 手指离开屏幕时置false
				v.getParent().requestDisallowInterceptTouchEvent(false);
			}
			return false;
		});
		inputEdit.setOnEditorActionListener((v, actionId, event) -> {
			Logger2.log("actionId: " + actionId);
			// The keyboard's done action is an explicit request, so the result is both shown and
			// saved to history.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				autoTranslate = true;
				resultVisible = true;
				translateInput();
				return true;
			}
			return false;
		});
	}

	public final void setupTranslateController() {
		// Every listener points at this fragment, so controller callbacks arrive in the overrides
		// below; this must run before any other method touches translateController.
		translateController = new TranslationController();
		translateController.setTextListener((TranslationController.TextListener) this);
		translateController.setTranslateResultListener((TranslationController.TranslateResultListener) this);
		translateController.setModelListener((TranslationController.ModelListener) this);
		translateController.setProgressListener((TranslationController.ProgressListener) this);
	}

	public final void setupHistoryLists() {
		// The compact home list has no click listener here; only the expanded list opens items and
		// pages in more history.
		historyAdapter = new HistoryAdapter();
		historyRecycler.setAdapter(historyAdapter);
		expandHistoryAdapter = new HistoryAdapter();
		expandHistoryRecycler.setAdapter(expandHistoryAdapter);
		expandHistoryAdapter.setOnItemClickListener(this);
		expandHistoryAdapter.getLoadMoreModule().setOnLoadMoreListener(new HistoryLoadMoreListener(this));
	}

	/**
	 * A ViewStub can be inflated only once, so this runs only while translateResultView is still
	 * null, and the inflate listener stores the view before the null check can run again. If the
	 * inflated root is not a LinearLayout, none of the result widgets are bound.
	 */
	public final void inflateResultView() {
		translateResultStub.setOnInflateListener((stub, inflated) -> translateResultView = inflated);
		View resultView = translateResultStub.inflate();
		if (!(resultView instanceof LinearLayout)) {
			return;
		}

		LinearLayout layout = (LinearLayout) resultView;
		tvResult = layout.findViewById(R.id.tv_translate_content);
		speakerButton = layout.findViewById(R.id.iv_text_speaker);
		enlargeButton = layout.findViewById(R.id.iv_text_enlarge);
		shareButton = layout.findViewById(R.id.iv_text_share);
		copyButton = layout.findViewById(R.id.iv_text_copy);
		offlineTipsCard = layout.findViewById(R.id.cardview_offline_tips);
		tvOfflineTips = layout.findViewById(R.id.tv_offline_tips);
		resultFunctionLayout = layout.findViewById(R.id.layout_result_function);
		// The first speaker drawable is cached here; updateSpeakButton reloads it whenever it
		// swaps the image resource.
		speakerAnimation = (AnimationDrawable) speakerButton.getDrawable();
		speakerButton.setOnClickListener(clickListener);
		copyButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		enlargeButton.setOnClickListener(clickListener);
		translateController.showHomeTips(tvOfflineTips);
	}

	/**
	 * Home state: history and daily content are visible, the result and translate button are
	 * hidden, the app bar can scroll again and the keyboard is closed.
	 */
	public final void showHomeState() {
		historyExpandStub.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.GONE);
		applyTranslateResultVisible(false);
		translateButton.setVisibility(View.GONE);
		setAppBarScrollFlags(true);
		host.onEnabledChanged(false);
		ScreenUtils.hideKeyboard(inputEdit);
		// In minimal mode the history widgets stay hidden. After showInputState has set the
		// open-services status, returning home resets the host; otherwise an open services dialog
		// makes the host finish.
		if (TranslateSettings.getInstance().isInMinimalMode()) {
			translateHistoryView.setVisibility(View.GONE);
			moreHistoryView.setVisibility(View.GONE);
			historyRecycler.setVisibility(View.GONE);
			if (TranslateSettings.getInstance().isOpenServicesDialogStatus()) {
				host.onReset();
			} else if (OpenServiceDialog.getInstance().isAdded()) {
				host.onFinish();
			}
		} else {
			translateHistoryView.setVisibility(View.VISIBLE);
			moreHistoryView.setVisibility(View.VISIBLE);
			historyRecycler.setVisibility(View.VISIBLE);
		}
	}

	public final void showInputState() {
		closeButton.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);
		applyTranslateResultVisible(false);

		// The expanded history list is shown only when the translate button is hidden and minimal
		// mode is off.
		if (translateButton.getVisibility() == View.GONE &&
				!TranslateSettings.getInstance().isInMinimalMode()) {
			historyExpandStub.setVisibility(View.VISIBLE);
		} else {
			historyExpandStub.setVisibility(View.GONE);
		}

		// Records the open-services status, so a later showHomeState resets the host instead of
		// finishing it.
		if (TranslateSettings.getInstance().isInMinimalMode() && OpenServiceDialog.getInstance().isAdded()) {
			host.onFinish();
			TranslateSettings.getInstance().setOpenServicesDialogStatus(true);
		}

		setAppBarScrollFlags(false);
		translateController.stopSpeaking();
		host.onEnabledChanged(true);
	}

	public final void translateDaily() {
		if (TranslateSettings.getInstance().isInMinimalMode()) {
			ToastUtil.show(getString(R.string.app_minimal_open_toast));
			host.onReset();
			return;
		}
		// Reads the sentence with the language found by the daily detection in onLanguageDetected.
		// dailyBean must already be set by showDaily.
		translateController.startSpeechTranslate(true, dailyBean.getSentence().trim(), "", detectedLanguage, getParentFragmentManager());
	}

	public final void saveLanguageSettings() {
		// Languages are stored per translate type, so online and offline modes each keep their own
		// pair; loadLanguages reads the same keys back.
		TranslateSettings.getInstance().saveLanguageString("pre_translate", translateType, sourceLanguage.getAbbreviations());
		TranslateSettings.getInstance().saveLanguageString("target_translate", translateType, targetLanguage.getAbbreviations());
	}

	/**
	 * Falls back to Chinese to English and saves that pair. The labels are updated only when they
	 * have been bound.
	 */
	public void resetLanguages() {
		sourceLanguage.setName(getString(R.string.app_language_china));
		sourceLanguage.setAbbreviations("zh");
		targetLanguage.setName(getString(R.string.app_language_english));
		targetLanguage.setAbbreviations("en");
		saveLanguageSettings();
		if (tvSourceLang != null && tvTargetLang != null) {
			tvSourceLang.setText(getString(R.string.app_language_china));
			tvTargetLang.setText(getString(R.string.app_language_english));
		}
	}

	public final void applySliderProgress(float progress) {
		ViewGroup.LayoutParams params = inputEdit.getLayoutParams();
		// Linear height from 44 dp at progress 0 to 190 dp at progress 1; at a density of 2 that
		// is 88 px and 88 + 292 = 380 px. Layout params are reassigned only when the height really
		// changes.
		int height = DensityUtils.dpToPx(44.0F) + (int) (DensityUtils.dpToPx(146.0F) * progress);
		if (params.height != height) {
			params.height = height;
			inputEdit.setLayoutParams(params);
		}
		// Only the fully expanded box accepts edits.
		inputEdit.setEnabled(progress == 1);
	}

	@Override
	public void onHistoryLoaded(int count, List<TranslateHistory> items) {
		// An empty page or zero total resets paging and falls back to the welcome items.
		if (count == 0 || items == null || items.size() == 0) {
			pageIndex = 0;
			refreshHistory();
			return;
		}

		if (pageIndex == 0) {
			historyAdapter.setList(items);
			expandHistoryAdapter.setList(items);
		} else {
			expandHistoryAdapter.addData(items);
		}

		// Loading more stays possible while fewer items are held than the total count. For
		// example, with 10 items held of 25 loading continues, and once 25 are held loadMoreEnd
		// stops it.
		if (expandHistoryAdapter.getData().size() < count) {
			expandHistoryAdapter.getLoadMoreModule().loadMoreComplete();
		} else {
			expandHistoryAdapter.getLoadMoreModule().loadMoreEnd(true);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// host stays null if the context does not implement StateListener2, and the many host
		// calls in this class would then fail.
		if (context instanceof StateListener2) {
			host = (MainActivity) context;
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		if (isRepeatClick()) {
			return;
		}

		// Uses the expanded list's data whatever adapter fired the click, since only that list has
		// this listener.
		TranslateHistory history = (TranslateHistory) expandHistoryAdapter.getData().get(position);
		String input = history.getInput();
		textChangeEnabled = false;
		inputEdit.setText(input);
		inputEdit.setSelection(input.length());
		// Shows the stored output directly instead of starting a new request.
		showTranslateResult(history.getOutput());
		String fromAbbr = history.getSourceLanguage();
		String toAbbr = history.getTargetLanguage();
		sourceLanguage.setAbbreviations(fromAbbr);
		targetLanguage.setAbbreviations(toAbbr);
		// The stored abbreviations are turned back into display names using the current network
		// type, so offline mode may use a different name set.
		updateTranslateType();
		boolean offline = translateType.equals("type_text_offline");
		sourceLanguage.setName(DefaultLanguageProvider.getLanguageName(offline, fromAbbr, requireActivity()));
		targetLanguage.setName(DefaultLanguageProvider.getLanguageName(offline, toAbbr, requireActivity()));
		// A history item always shows the action row, because resultVisible is forced true before
		// updateResultFunctions.
		resultVisible = true;
		updateResultFunctions(offline);
		tvSourceLang.setText(sourceLanguage.getName());
		tvTargetLang.setText(targetLanguage.getName());
	}

	@Override
	public void showDaily(DailyBean bean) {
		if (bean == null) {
			tvDaily.setVisibility(View.GONE);
			dailyCard.setVisibility(View.GONE);
			return;
		}

		tvDaily.setVisibility(View.VISIBLE);
		dailyCard.setVisibility(View.VISIBLE);
		dailyBean = bean;
		// Two lines: the sentence, then its second-language line.
		tvDailyContent.setText(bean.getSentence() + System.lineSeparator() + bean.getSentenceCn());
		GlideHelper.with(this).loadImage(bean.getImageUrl(), dailyImage, imageOptions);
		// The date must have at least three dash-separated parts, filled as year, month and day; a
		// shorter date leaves the three labels unchanged.
		String[] parts = bean.getDate().split("-");
		if (parts.length > 2) {
			tvDailyYear.setText(parts[0]);
			tvDailyMonth.setText(parts[1]);
			tvDailyDay.setText(parts[2]);
		}

		// The true flag marks this as daily detection, so onLanguageDetected stores the language
		// for reading aloud instead of translating.
		translateController.detectLanguage(bean.getSentence(), true);
	}

	@Override
	public void onLanguagesSelected(LanguageBean sourceLang, LanguageBean targetLang) {
		Logger2.log("pre: " + sourceLang.getName());
		Logger2.log("target: " + targetLang.getName());
		sourceLanguage = sourceLang;
		targetLanguage = targetLang;
		tvSourceLang.setText(sourceLanguage.getName());
		tvTargetLang.setText(targetLanguage.getName());
		autoTranslate = true;
		resultVisible = true;
		translateInput();
	}

	@Override
	public void onLanguageDetected(String result, boolean isDaily) {
		Logger2.log("lang detect result: " + result);
		// The same detector serves both paths: daily detection only decides whether the read-aloud
		// icon shows, while input detection goes straight on to translation with the detected
		// source.
		if (isDaily) {
			detectedLanguage = result;
			showReadDailyIfSupported(detectedLanguage);
		} else {
			translateController.startTranslate(inputText, result, targetLanguage.getAbbreviations(), getParentFragmentManager());
		}
	}

	@Override
	public void onRefresh(RefreshLayout layout) {}

	@Override
	public void onStateChanged(boolean expanded, boolean collapsed) {
		// The input box is full height and editable only while the app bar is fully expanded.
		sliderProgress = expanded ? 1 : 0;
		// The box shrinks and locks while the app bar is collapsing or collapsed.
		applySliderProgress(sliderProgress);
	}

	@Override
	public void onModelCheck(boolean isSpeaking, boolean isPlaying) {
		// Playback is re-enabled only once neither speech nor playback is running.
		if (isSpeaking || isPlaying) {
			return;
		}

		speakerButton.setClickable(true);
	}

	public final void refreshHistory() {
		// The home list shows the presenter's welcome items and the expanded list is emptied.
		List<TranslateHistory> welcome = presenter.getWelcomeItems();
		historyAdapter.setList(welcome);
		expandHistoryAdapter.setList(null);
	}

	@Override
	public void initViews(View rootView) {
		findViews(rootView);
		refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
		refreshLayout.setOnRefreshListener(this);
		// Pull-to-refresh is disabled, which matches the empty onRefresh.
		refreshLayout.setEnabled(false);
		// Assumes the read-daily icon's drawable is an AnimationDrawable; onStartProgress and
		// onStopProgress drive it.
		readDailyAnimation = (AnimationDrawable) readDailyIcon.getDrawable();
		tvSourceLang.setOnClickListener(clickListener);
		tvTargetLang.setOnClickListener(clickListener);
		rootView.findViewById(R.id.btn_change).setOnClickListener(clickListener);
		translateButton.setOnClickListener(clickListener);
		dailyShareButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		// Tapping the box always switches to the input state, while the focus listener does so
		// only when the box is empty.
		inputEdit.setOnClickListener(p1 -> showInputState());
		readDailyIcon.setOnClickListener(clickListener);
		moreHistoryView.setOnClickListener(clickListener);
	}

	public final void saveHistory(String result) {
		// An empty result is never stored.
		if (TextUtils.isEmpty(result)) {
			return;
		}

		// Each result is saved twice: as a history entry for the lists and as a translation bean
		// through a second presenter call.
		TranslateHistory history = new TranslateHistory();
		history.setInput(inputText);
		history.setOutput(result);
		history.setSourceLanguage(sourceLanguage.getAbbreviations());
		history.setTargetLanguage(targetLanguage.getAbbreviations());
		presenter.saveHistory(history);
		TranslateHistoryBean bean = new TranslateHistoryBean();
		bean.setInput(inputText);
		bean.setOutput(result);
		bean.setSourceLanguage(sourceLanguage.getAbbreviations());
		bean.setTargetLanguage(targetLanguage.getAbbreviations());
		presenter.saveTranslation(bean);
	}

	@Override
	public void onTranslateResult(String result, boolean offline) {
		// A result that arrives after the input was cleared is dropped, so it cannot overwrite the
		// home state.
		if (TextUtils.isEmpty(inputText)) {
			return;
		}

		showTranslateResult(result);
		updateResultFunctions(offline);
		if (autoTranslate) {
			saveHistory(result);
		}
	}

	public final void setupFocusListeners() {
		closeEdit.setOnFocusChangeListener((view, hasFocus) -> {
			if (!hasFocus) {
				return;
			}

			// Focusing the hidden close field expands the app bar, then opens the keyboard on the
			// real input box 300 ms later, after the expansion has started.
			appBarLayout.setExpanded(true);
			appBarLayout.postDelayed(() -> ScreenUtils.showKeyboard(inputEdit), 300L);
		});
		inputEdit.setOnFocusChangeListener((view, hasFocus) -> {
			// Gaining focus switches to the input state only while the box is empty, so a visible
			// result is not hidden by refocusing.
			if (!TextUtils.isEmpty(inputText)) {
				return;
			}

			if (hasFocus) {
				showInputState();
			}
		});
	}

	public final void initExpandHistory(View root) {
		historyExpandStub = root.findViewById(R.id.layout_history_expand);
		// Inflated right away during findViews, so expandHistoryRecycler exists before
		// setupHistoryLists binds its adapter.
		View expandView = historyExpandStub.inflate();
		expandHistoryRecycler = expandView.findViewById(R.id.rv_history_expand);
	}

	public final void showReadDailyIfSupported(String lang) {
		// The icon is only ever shown here, never hidden, so once one daily language is supported
		// it stays visible.
		Set<String> supported = LanguageRegistry.LANGUAGES.keySet();
		for (String key : supported) {
			if (key.equals(lang)) {
				readDailyIcon.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Daily data is refetched each time the fragment is shown again.
			presenter.fetchData();
		}
	}

	public final void loadLanguages() {
		// The translate type must be refreshed first, because saved languages are keyed by it.
		updateTranslateType();
		sourceLanguage = new LanguageBean();
		sourceLanguage = TranslateSettings.getInstance().getSavedLanguage(requireContext(), "pre_translate", translateType);
		tvSourceLang.setText(sourceLanguage.getName());
		targetLanguage = new LanguageBean();
		targetLanguage = TranslateSettings.getInstance().getSavedLanguage(requireContext(), "target_translate", translateType);
		tvTargetLang.setText(targetLanguage.getName());
	}

	public final void findViews(View root) {
		refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
		historyRecycler = root.findViewById(R.id.rv_history);
		appBarLayout = root.findViewById(R.id.app_bar_layout);
		toolbar = root.findViewById(R.id.toolbar);
		scrollView = root.findViewById(R.id.scrollView);
		initExpandHistory(root);
		translateResultStub = root.findViewById(R.id.layout_translate_result);
		titleLayout = root.findViewById(R.id.layout_title);
		closeEdit = root.findViewById(R.id.edit_close);
		inputEdit = root.findViewById(R.id.edt_expand);
		inputEdit.addTextChangedListener(new InputWatcher());
		tvSourceLang = root.findViewById(R.id.tv_original);
		tvTargetLang = root.findViewById(R.id.tv_target);
		tvDailyContent = root.findViewById(R.id.tv_daily_content);
		tvDailyDay = root.findViewById(R.id.tv_daily_day);
		tvDailyYear = root.findViewById(R.id.tv_daily_year);
		tvDailyMonth = root.findViewById(R.id.tv_daily_month);
		tvDaily = root.findViewById(R.id.tv_daily);
		translateButton = root.findViewById(R.id.btn_translate);
		dailyShareButton = root.findViewById(R.id.btn_daily_share);
		closeButton = root.findViewById(R.id.btn_text_close);
		readDailyIcon = root.findViewById(R.id.iv_read_daily);
		dailyImage = root.findViewById(R.id.img_daily);
		moreHistoryView = root.findViewById(R.id.tv_more_history);
		translateHistoryView = root.findViewById(R.id.tv_translate_history);
		dailyCard = root.findViewById(R.id.cardview_daily);
		// Minimal mode hides history as soon as the views are bound, before any state method runs.
		if (TranslateSettings.getInstance().isInMinimalMode()) {
			translateHistoryView.setVisibility(View.GONE);
			moreHistoryView.setVisibility(View.GONE);
			historyRecycler.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStopProgress(boolean isPlaying) {
		// isPlaying picks the daily reading animation; otherwise the result speaker stops and its
		// button is re-enabled through the UI thread.
		if (isPlaying) {
			readDailyAnimation.stop();
		} else {
			speakerAnimation.stop();
			requireActivity().runOnUiThread(() -> speakerButton.setClickable(true));
		}
	}

	public final void updateTranslateType() {
		// A network type of 0 selects offline text translation; any other value selects online.
		translateType = NetworkChecker.getNetworkType() == 0 ? "type_text_offline" : "type_text_online";
	}

	@Override
	public void onStartProgress(boolean isPlaying) {
		(isPlaying ? readDailyAnimation : speakerAnimation).start();
	}

	/**
	 * Shares the input and the trimmed result text joined by a line separator; unlike shareInput
	 * it also stores the content in ShareRecorder.
	 */
	public final void shareResult() {
		if (TranslateSettings.getInstance().isInMinimalMode()) {
			ToastUtil.show(getString(R.string.app_minimal_open_toast));
			host.onReset();
			return;
		}

		AnalysisUtil.shareEvent();
		ShareContent content = new ShareContent();
		content.setType(0);
		content.setContent(inputText + System.lineSeparator() + tvResult.getText().toString().trim());
		ShareRecorder.getInstance().setShareContent(content);
		ShareDialogFragment.newInstance(content, (DailyBean) null).show(getParentFragmentManager(), "app_share");
	}

	public final void startTranslate(final String inputText) {
		if (TranslateSettings.getInstance().isInMinimalMode()) {
			ToastUtil.show(getString(R.string.app_minimal_open_toast));
			host.onReset();
			return;
		}

		translateController.stopSpeaking();
		updateTranslateType();
		// The chosen pair comes back through onLanguagesSelected, which then translates the given
		// text.
		translator = LanguageChooseDialog.showDialog(getParentFragmentManager(), inputText, sourceLanguage.getName(), targetLanguage.getName(), translateType);
		translator.setSelectionListener(this);
	}

	public final void translateFromResult() {
		if (TranslateSettings.getInstance().isInMinimalMode()) {
			ToastUtil.show(getString(R.string.app_minimal_open_toast));
			host.onReset();
			return;
		}

		// Disabled until a progress, error or model callback re-enables it, which blocks
		// overlapping playback requests.
		speakerButton.setClickable(false);
		// The result text is spoken in the target language, with the source abbreviation passed
		// alongside.
		translateController.startSpeechTranslate(false, tvResult.getText().toString().trim(), sourceLanguage.getAbbreviations(), targetLanguage.getAbbreviations(), getParentFragmentManager());
	}

	/**
	 * Result state: home scroll, expanded history and translate button are hidden, the app bar
	 * stops scrolling and any speech is stopped.
	 */
	public final void showTranslateResult(String result) {
		AnalysisUtil.textTranslateEvent();
		scrollView.setVisibility(View.GONE);
		historyExpandStub.setVisibility(View.GONE);
		translateButton.setVisibility(View.GONE);
		applyTranslateResultVisible(true);
		tvResult.setText(result);
		setAppBarScrollFlags(false);
		translateController.stopSpeaking();
		host.onEnabledChanged(true);
	}

	public final void translateInput() {
		// An empty or null input returns silently; whitespace-only input shows a toast instead, so
		// "   " is rejected while "" is ignored.
		if (TextUtils.isEmpty(inputText)) {
			return;
		} else if (TextUtils.isEmpty(inputText.trim())) {
			ToastUtil.show(getString(R.string.app_enter_translation_text));
			return;
		}
		// detect the source language first when it is set to automatic
		if (sourceLanguage.getAbbreviations().equals("zdjc")) {
			translateController.detectLanguage(inputText, false);
			return;
		}
		// Minimal mode always translates offline, whatever the network.
		if (TranslateSettings.getInstance().isInMinimalMode()) {
			translateOffline();
		} else {
			translateController.startTranslate(inputText, sourceLanguage.getAbbreviations(), targetLanguage.getAbbreviations(), getParentFragmentManager());
		}
	}

	public final void translateOffline() {
		translateController.startOfflineTranslate(inputText, sourceLanguage.getAbbreviations(), targetLanguage.getAbbreviations(), getParentFragmentManager());
	}

	public final void swapLanguages() {
		// Swapping is refused while the source is the automatic label, since the target side has
		// no such entry.
		if (sourceLanguage.getName().equals(getString(R.string.app_language_automatic))) {
			return;
		}
		translateController.stopSpeaking();
		// The labels keep the old names during the slide; the swapped names appear only in
		// onAnimationEnd.
		tvSourceLang.setText(sourceLanguage.getName());
		tvTargetLang.setText(targetLanguage.getName());
		LanguageBean temp = sourceLanguage;
		sourceLanguage = targetLanguage;
		targetLanguage = temp;
		ObjectAnimator src;
		ObjectAnimator dst;
		// Each label travels its own width plus swapOffset, so the two labels end up roughly in
		// each other's place. With layoutDirection 0 the source moves toward positive x, otherwise
		// the signs flip.
		float offsetSrc = tvSourceLang.getWidth() + swapOffset;
		float offsetDst = tvTargetLang.getWidth() + swapOffset;
		if (layoutDirection == 0) {
			src = ObjectAnimator.ofFloat(tvSourceLang, "translationX", 0.0F, offsetSrc);
			dst = ObjectAnimator.ofFloat(tvTargetLang, "translationX", 0.0F, -offsetDst);
		} else {
			src = ObjectAnimator.ofFloat(tvSourceLang, "translationX", 0.0F, -offsetSrc);
			dst = ObjectAnimator.ofFloat(tvTargetLang, "translationX", 0.0F, offsetDst);
		}

		src.setDuration(300L);
		src.start();
		dst.setDuration(300L);
		dst.start();
		// Only the target animator reports back; both share the 300 ms duration, so its end means
		// both are done.
		dst.addListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		translateController.release();
		presenter.clearHistory();
		// Pending debounce messages are removed before the thread quits, so none are handled after
		// destruction.
		if (resultHandler != null) {
			resultHandler.removeMessages(0);
			resultHandler = null;
			resultThread.quit();
			resultThread = null;
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The same placeholder is used for loading, null URLs and errors, and the image is
		// center-cropped with 16 dp rounded corners.
		imageOptions = ((RequestOptions) new RequestOptions().placeholder(R.drawable.base_icon_glide_load_error)
				.fallback(R.drawable.base_icon_glide_load_error).error(R.drawable.base_icon_glide_load_error))
				.transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F)));
		// The controller must exist before the focus and touch listeners and any later view method
		// use it.
		setupTranslateController();
		setupFocusListeners();
		setupTouchListeners();
		setupAppBarListener();
		setupHistoryLists();
		presenter.fetchData();
		presenter.loadHistory(pageIndex);
		// The thread must be started before getLooper, which gives the handler its looper; the
		// handler also backs the debounce in InputWatcher.
		resultThread = new HandlerThread("set_translation_result");
		resultThread.start();
		resultHandler = new FragmentHost(this, resultThread.getLooper());
	}

	public final void setAppBarScrollFlags(boolean scrollable) {
		View first = appBarLayout.getChildAt(0);
		AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) first.getLayoutParams();
		// A non-zero flag set lets the app bar's first child scroll with content in the home
		// state; 0 keeps it fixed in input and result states.
		if (scrollable) {
			params.setScrollFlags(19);
		} else {
			params.setScrollFlags(0);
		}

		first.setLayoutParams(params);
	}

	@Override
	public void onPause() {
		super.onPause();
		translateController.stopSpeaking();
		// The type is refreshed before saving, so the pair is stored under the current network
		// mode.
		updateTranslateType();
		saveLanguageSettings();
	}

	public final void updateSpeakButton(boolean offline) {
		// Starts disabled with the silent icon; offline translation into Chinese keeps it that
		// way.
		speakerButton.setImageResource(R.drawable.app_icon_text_no_speak);
		speakerButton.setClickable(false);
		if (offline && targetLanguage.getAbbreviations().equals("zh")) {
			return;
		}

		Set<String> supported = LanguageRegistry.LANGUAGES.keySet();
		for (String key : supported) {
			if (key.equals(targetLanguage.getAbbreviations())) {
				speakerButton.setImageResource(R.drawable.app_animation_text_trumpet);
				speakerButton.setClickable(true);
				// setImageResource replaces the drawable, so the animation reference is refreshed
				// to the new one.
				speakerAnimation = (AnimationDrawable) speakerButton.getDrawable();
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only runs while fragment index 0 is current.
		if (TranslateSettings.getInstance().getFragmentIndex() != 0) {
			return;
		}

		loadLanguages();
		// Minimal mode hides all history and forces the default language pair each time the
		// fragment resumes.
		if (TranslateSettings.getInstance().isInMinimalMode()) {
			translateHistoryView.setVisibility(View.GONE);
			moreHistoryView.setVisibility(View.GONE);
			historyRecycler.setVisibility(View.GONE);
			historyExpandStub.setVisibility(View.GONE);
			resetLanguages();
			return;
		}

		// Opening from the services intent clears any old input and returns to the home state.
		if (checkServiceIntent()) {
			if (!TextUtils.isEmpty(inputText)) {
				inputEdit.setText("");
				inputText = "";
			}

			showHomeState();
			return;
		}

		// A visible result is kept across resume instead of being reset to home.
		if (translateResultView != null && translateResultView.getVisibility() == View.VISIBLE) {
			return;
		}

		showHomeState();
	}

	@Override
	public void onAnimationCancel(Animator animator) {}

	@Override
	public void onAnimationEnd(Animator animator) {
		// The slid labels are removed and fresh ones are inflated in their places, which drops the
		// animation offsets and shows the swapped names.
		titleLayout.removeView(tvTargetLang);
		titleLayout.removeView(tvSourceLang);
		// Each label is wrap-content wide and 28 dp tall, with an 8 dp margin on the side facing
		// the swap button.
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(-2, DensityUtils.dpToPx(28.0F));
		leftParams.addRule(16, R.id.btn_change);
		leftParams.setMarginEnd(DensityUtils.dpToPx(8.0F));
		TextView src = (TextView) getLayoutInflater().inflate(R.layout.app_layout_choose_language_textview, null);
		src.setText(sourceLanguage.getName());
		src.setLayoutParams(leftParams);
		titleLayout.addView(src);
		tvSourceLang = src;
		tvSourceLang.setOnClickListener(new PreTranslateCallback(this));
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(-2, DensityUtils.dpToPx(28.0F));
		rightParams.addRule(17, R.id.btn_change);
		rightParams.setMarginStart(DensityUtils.dpToPx(8.0F));
		TextView tgt = (TextView) getLayoutInflater().inflate(R.layout.app_layout_choose_language_textview, null);
		tgt.setText(targetLanguage.getName());
		tgt.setLayoutParams(rightParams);
		titleLayout.addView(tgt);
		tvTargetLang = tgt;
		tvTargetLang.setOnClickListener(new TargetLanguageClickListener(this));
		// A finished swap retranslates the current input and saves the result.
		autoTranslate = true;
		resultVisible = true;
		translateInput();
	}

	@Override
	public void onAnimationRepeat(Animator animator) {}

	@Override
	public void onAnimationStart(Animator animator) {}

	@Override
	public void onReceive(EventMessage msg) {
		super.onReceive(msg);
		// Only event code 155 matters here: it reloads history from the first page.
		if (msg.getCode() == 155) {
			pageIndex = 0;
			presenter.loadHistory(pageIndex);
		}
	}

	public final void applyTranslateResultVisible(boolean visible) {
		if (translateResultView == null) {
			inflateResultView();
		}

		View target = translateResultView;
		int vis = visible ? View.VISIBLE : View.GONE;
		target.setVisibility(vis);
	}

	/**
	 * With resultVisible false the action row and offline tip are hidden. Otherwise the row is
	 * shown, the speaker is updated and the keyboard closed; the offline tip shows only for
	 * offline results outside minimal mode.
	 */
	public final void updateResultFunctions(boolean offline) {
		if (!resultVisible) {
			resultFunctionLayout.setVisibility(View.GONE);
			offlineTipsCard.setVisibility(View.GONE);
			return;
		} else {
			resultFunctionLayout.setVisibility(View.VISIBLE);
			updateSpeakButton(offline);
			ScreenUtils.hideKeyboard(inputEdit);
			if (TranslateSettings.getInstance().isInMinimalMode()) {
				offlineTipsCard.setVisibility(View.GONE);
			} else {
				if (offline) {
					offlineTipsCard.setVisibility(View.VISIBLE);
				} else {
					offlineTipsCard.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void resetHistoryPage() {
		pageIndex = 0;
		presenter.loadHistory(pageIndex);
	}

	@Override
	public void hideDaily() {
		tvDaily.setVisibility(View.GONE);
		dailyCard.setVisibility(View.GONE);
	}

	@Override
	public void onError() {
		requireActivity().runOnUiThread(() -> speakerButton.setClickable(true));
	}

	private class InputWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void afterTextChanged(Editable input) {
			// Clearing the box after a services launch replaces the activity intent, so
			// checkServiceIntent returns false afterwards; that clear is not sent for translation.
			if (input.toString().equals("") && checkServiceIntent()) {
				requireActivity().setIntent(new Intent());
				return;
			}

			// debounce: only the latest text within 100 ms is handled
			Message msg = Message.obtain();
			msg.what = 0;
			msg.obj = input.toString();
			// Any pending message is dropped, so within 100 ms only the latest text is delivered
			// to resultHandler on the background thread. resultHandler is set in initData, which
			// must run before typing starts.
			if (resultHandler.hasMessages(0)) {
				resultHandler.removeMessages(0);
			}

			resultHandler.sendMessageDelayed(msg, 100L);
		}
	}
}
