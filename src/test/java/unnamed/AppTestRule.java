package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import backend.BackendServer;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Starts the backend stand-in on the port the app's setting names, gives the app its context and
 * fresh singletons, and waits for work that ends on the main looper.
 */
public class AppTestRule extends ExternalResource {
    public BackendServer backend;

    @Override
    protected void before() throws Throwable {
        AppContext.init(RuntimeEnvironment.getApplication(), true);
        // As MyApplication.initSdk does once the user has agreed: the ML SDK's context and key.
        ErrorMapper.init(RuntimeEnvironment.getApplication());
        TranslateSettings.INSTANCE = null;
        PrivacyPresenter.userConfig = TranslateSettings.getInstance();
        UserManager.instance = null;
        TokenStore.instance = null;
        HmsAccountManager.instance = null;
        AccountHeaderClient.instance = null;
        ApiClientProvider.instance = null;
        AccountManager.task = null;
        AccountAuthManager.failureStatus = 0;
        AccountAuthManager.ageGroupFlag = 0;
        setNetwork(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        backend = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    /** An internet connection with the given capabilities besides; none at all for -1. */
    public static void setNetwork(int... capabilities) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities = ShadowNetworkCapabilities.newInstance();
        if (capabilities.length == 0 || capabilities[0] != -1) {
            shadowOf(networkCapabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            for (int capability : capabilities) {
                shadowOf(networkCapabilities).addCapability(capability);
            }
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), networkCapabilities);
    }

    @Override
    protected void after() {
        backend.stop();
    }

    /** Signs the stand-in account in silently, as the start does after consent. */
    public static void signIn() throws InterruptedException {
        AccountAuthService.setAuthorized(AppContext.getContext(), true);
        HmsAccountManager.getInstance().init(AppContext.getContext()).silentSignIn();
        await(() -> UserManager.getInstance().isLoggedIn());
    }

    /** Runs the main looper, its clock along, until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
