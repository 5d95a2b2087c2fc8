/*
 * A Provider whose get builds a new instance of the stored Type through the Gson2 parser on every
 * call.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * 工具类，实现Provider
 *
 */
public class GsonTypeSupplier implements Provider {
    /**
     * 属性type
     */
    public final Type type;

    /**
     * 属性parser
     */
    public final Gson2 parser;

    /**
     * 属性provider
     */
    public final AdapterResolver provider;

    /**
     * 构造函数.
     */
    public GsonTypeSupplier(AdapterResolver provider, Gson2 parser, Type type) {
        this.provider = provider;
        this.parser = parser;
        this.type = type;
    }

    /**
     * 返回Object
     *
     * @return 返回解析后的对象
     */
    @Override
    public Object get() {
        // Only the parser and type are used here; the stored provider is not consulted by this
        // method.
        return parser.createInstance(type);
    }
}
