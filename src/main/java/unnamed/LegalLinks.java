package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

/**
 * This class containing legal and information URLs as well as compliance statements.
 */
public class LegalLinks {
  /**
   * Gets agreement url.
   *
   * @return the agreement url
   */
  public static String getAgreementUrl() {
    // Each getter reads its string resource through AppContext on every call. Nothing is cached,
    // so the results follow the current resources.
    return AppContext.getContext()
            .getString(R.string.base_agreement_url);
  }

  /**
   * Gets opensource note.
   *
   * @return the opensource note
   */
  public static String getOpenSourceNote() {
    return AppContext.getContext().getString(R.string.base_opensource_note);
  }

  /**
   * Gets privacy url.
   *
   * @return the privacy url
   */
  public static String getPrivacyUrl() {
    return AppContext.getContext().getString(R.string.base_privacy_url);
  }
}
