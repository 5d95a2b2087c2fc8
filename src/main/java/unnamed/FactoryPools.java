/*
 * Builds object pools by wrapping a storage pool in a ResettingPool. acquire takes an object from
 * storage or, when storage returns null, creates one with the factory. release resets the object
 * and then gives it back to storage. For Poolable objects the state verifier's recycled flag is
 * cleared on acquire and set on release. List pools pair a BoundedPoolStorage with a list factory
 * and list resetter, while createPool uses the no-op resetter.
 */
package unnamed;

import android.util.Log;

import java.util.List;

/**
 * 对象池实现类.
 */
public final class FactoryPools {

    private static final String TAG = "FactoryPools";

    /**
     * The capacity used by createDefaultListPool, which builds a bounded store for 20 lists.
     */
    private static final int DEFAULT_POOL_SIZE = 20;

    /**
     * A single shared instance that noOpResetter returns for every element type.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new NoOpResetter();

    /**
     * 构造复用List数据的对象池，获取对象时优先在对象池中获取，若没有则重新创建新的对象
     *
     * @param size 对象池容量大小，即可复用的List对象的数量
     * @param <T> List泛型的具体类型
     * @return 返回List对象池
     */
    public static <T> ObjectPool<List<T>> createListPool(int size) {
        // The size goes to the bounded storage. The list factory supplies lists when storage is
        // empty, and the list resetter runs on each list as it is released.
        return wrapPool(new BoundedPoolStorage<List<T>>(size), new ListFactory<T>(), new ListResetter<T>());
    }

    public static <T> Resetter<T> noOpResetter() {
        // This is an unchecked cast of the one shared instance; no new resetter is made per type.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public static <T extends Poolable> ObjectPool<T> createPool(int size, Factory<T> factory) {
        // Shorthand for createPool with a bounded storage of the given size and no reset on
        // release.
        return createPool(new BoundedPoolStorage<T>(size), factory);
    }

    /**
     * 构造对象池
     *
     * @param pool 指定的对象池存储器
     * @param factory 创建对象的工厂，在对象池中没有空闲的对象时，调用此工厂创建新的对象
     * @param <T> 对象类型
     * @return 返回一个进行重置和校验状态操作的对象池
     */
    public static <T extends Poolable> ObjectPool<T> createPool(ObjectPool<T> pool, Factory<T> factory) {
        // With the no-op resetter, releasing only updates the Poolable's recycled flag before the
        // object returns to storage.
        return wrapPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    /**
     * 对指定的对象池进行包装，封装获取对象时的创建对象和状态判断，释放对象时重置对象成员属性和状态判断
     *
     * @param pool 原对象池，真正实现获取对象和释放对象的对象池
     * @param factory 对象创建工厂
     * @param resetter 对象重置器，用于重置复用的对象的所有属性
     * @param <T> 对象类型
     * @return 返回一个包装后的对象池
     */
    public static <T> ObjectPool<T> wrapPool(ObjectPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        // Every pool built by this class goes through this wrapper, so the create, flag and reset
        // logic below applies to all of them.
        return new ResettingPool<>(pool, factory, resetter);
    }

    /**
     * 构造默认容量的List对象池
     *
     * @param <T> List泛型的具体类型
     * @return 返回List对象池
     */
    public static <T> ObjectPool<List<T>> createDefaultListPool() {
        return createListPool(DEFAULT_POOL_SIZE);
    }

    /**
     * Pool factory.
     */
    public interface Factory<T> {
        /**
         * 创建对象的实现方法
         *
         * @return 返回新创建的对象
         */
        T create();
    }

    /**
     * Pool resetter.
     */
    public interface Resetter<T> {
        /**
         * 释放对象时对复用对象重置状态
         *
         * @param object 复用对象
         */
        void reset(T object);
    }

    /**
     * 用于统一检测可复用对象的状态
     */
    public interface Poolable {
        /**
         * 获取可复用对象状态检测器
         *
         * @return 返回可复用对象的状态检测器
         */
        StateVerifier getStateVerifier();
    }

    private static final class ResettingPool<T> implements ObjectPool<T> {
        public final ObjectPool<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        /**
         * 对要封装的对象池进行包装
         *
         * @param delegate 数据对象池，该池的对象管理等实际功能须由外部传入的该池来实现
         * @param factory 对象创建工厂
         * @param resetter 对象重置器
         */
        public ResettingPool(ObjectPool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // A null from the delegate means storage had no free object, so the factory makes a
            // new one. That is logged only when VERBOSE logging is enabled for the tag, which
            // avoids building the message otherwise.
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // The flag is cleared for both reused and newly created objects before they are handed
            // out.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setRecycled(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag and the reset are applied before the delegate is called, so the object is
            // reset even if the delegate does not keep it. The delegate's boolean is returned
            // unchanged.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setRecycled(true);
            }
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }
}
