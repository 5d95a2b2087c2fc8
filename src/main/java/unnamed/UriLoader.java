package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link ModelLoader} for http and https {@link Uri}s that wraps a {@link ModelLoader}
 * handling {@link UrlModel}s by constructing a {@link UrlModel}.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * Exact, case-sensitive match. A Uri with no scheme is not handled.
   */
  public static final Set<String> SCHEMES = Collections.unmodifiableSet(
      new HashSet<>(Arrays.asList("http", "https")));

  public final ModelLoader<UrlModel, Data> urlLoader;

  public UriLoader(
      ModelLoader<UrlModel, Data> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(Uri uri, int width, int height, LoadOptions options) {
    // The whole Uri string becomes the UrlModel; urlLoader does the actual loading.
    UrlModel url = new UrlModel(uri.toString());
    return urlLoader.buildLoadData(url, width, height, options);
  }

  @Override
  public boolean handles(Uri uri) {
    return SCHEMES.contains(uri.getScheme());
  }

  /**
   * Factory for {@link UriLoader}s that load {@link InputStream}s.
   */
  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

    @Override
    public ModelLoader<Uri, InputStream> build(LoaderRegistry registry) {
      // Uses whatever loader the registry has for UrlModel to InputStream.
      return new UriLoader<>(registry.getLoader(UrlModel.class, InputStream.class));
    }
  }
}
