/*
 * Singleton RxJava Function that casts each incoming item to AccountModel, hands it to
 * AccountPresenter.applyCachedTokens and returns that same object, so the stream keeps the
 * instance; any other input type throws ClassCastException.
 */
package unnamed;

import com.huawei.hmsmanager.api.AccountPresenter;
import com.huawei.hmsmanager.data.model.AccountModel;

import io.reactivex.rxjava3.functions.Function;

public final class AccountMapper implements Function {

    public static final AccountMapper INSTANCE = new AccountMapper();

    private AccountMapper() {
    }

    @Override
    public final Object apply(Object object) throws Throwable {
        AccountModel accountModel = (AccountModel) object;

        AccountPresenter.applyCachedTokens(accountModel);

        return accountModel;
    }
}
