/*
 * Collects Gson settings and adapter registrations in public fields, and create() turns them into
 * one Gson instance. Registrations are sorted by kind: plain type adapters go into factories,
 * hierarchy serializers and deserializers go into hierarchyFactories, and instance creators go
 * into instanceCreators keyed by type. create() builds one ordered factory list from the two
 * lists, with the most recent registration first, and adds date adapters when a date format is
 * configured. It then passes the settings, both field lists and the combined list to the Gson
 * constructor. Each create() call reads the fields as they are at that moment, so settings and
 * registrations should come first.
 */
package unnamed;

import com.google.gson.DefaultDateTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GsonConfigBuilder {

    public Excluder excluder = Excluder.DEFAULT;

    public LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;

    public FieldNameResolver fieldNamingPolicy = FieldNamingPolicy.IDENTITY;

    /**
     * Filled only by registerTypeAdapter. Registering a second Gson2 for the same type replaces
     * the first.
     */
    public final Map<Type, Gson2<?>> instanceCreators = new HashMap<Type, Gson2<?>>();

    public final List<GsonAdapterFactory> factories = new ArrayList<GsonAdapterFactory>();

    public final List<GsonAdapterFactory> hierarchyFactories = new ArrayList<GsonAdapterFactory>();

    public boolean serializeNulls = false;

    /**
     * When this is null or blank, dateStyle and timeStyle decide whether date adapters are added;
     * see addDefaultDateTypeAdapters.
     */
    public String datePattern;

    public int dateStyle = DateFormat.DEFAULT;

    public int timeStyle = DateFormat.DEFAULT;

    public boolean complexMapKeySerialization = false;

    public boolean lenient = false;

    public boolean htmlSafe = true;

    public boolean prettyPrinting = false;

    public boolean generateNonExecutableJson = false;

    public boolean serializeSpecialFloatingPointValues = false;

    public Gson create() {
        // The extra 3 leaves room for the date, timestamp and SQL date factories that
        // addDefaultDateTypeAdapters may append.
        List<GsonAdapterFactory> factories = new ArrayList<GsonAdapterFactory>(this.factories.size() + this.hierarchyFactories.size() + 3);
        factories.addAll(this.factories);

        // Reversing puts the most recently registered factory first. Hierarchy factories are then
        // appended after all plain ones.
        Collections.reverse(factories);

        List<GsonAdapterFactory> hierarchyFactories = new ArrayList<GsonAdapterFactory>(this.hierarchyFactories);
        Collections.reverse(hierarchyFactories);
        factories.addAll(hierarchyFactories);

        addDefaultDateTypeAdapters(datePattern, dateStyle, timeStyle, factories);

        return new Gson(excluder, fieldNamingPolicy,
                instanceCreators, serializeNulls,
                complexMapKeySerialization,
                generateNonExecutableJson, htmlSafe,
                prettyPrinting, serializeSpecialFloatingPointValues,
                lenient, longSerializationPolicy,
                datePattern, dateStyle, timeStyle,
                this.factories, this.hierarchyFactories,
                factories);
    }

    public final void addDefaultDateTypeAdapters(String datePattern, int dateStyle, int timeStyle, List<GsonAdapterFactory> factories) {
        DefaultDateTypeAdapter dateTypeAdapter;
        DefaultDateTypeAdapter timestampTypeAdapter;
        DefaultDateTypeAdapter sqlDateTypeAdapter;
        // A pattern wins over the styles. A pattern of only spaces trims to empty and is treated
        // like no pattern.
        if (datePattern != null && !"".equals(datePattern.trim())) {
            dateTypeAdapter = new DefaultDateTypeAdapter(Date.class, datePattern);
            timestampTypeAdapter = new DefaultDateTypeAdapter(Timestamp.class, datePattern);
            sqlDateTypeAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, datePattern);
        } else {
            // Both styles must be set. dateStyle SHORT with timeStyle left at DEFAULT returns here
            // and adds no date adapters, which is also the result when everything is left at its
            // default.
            if (dateStyle == DateFormat.DEFAULT || timeStyle == DateFormat.DEFAULT) {
                return;
            }
            dateTypeAdapter = new DefaultDateTypeAdapter(Date.class, dateStyle, timeStyle);
            timestampTypeAdapter = new DefaultDateTypeAdapter(Timestamp.class, dateStyle, timeStyle);
            sqlDateTypeAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, dateStyle, timeStyle);
        }

        // Each of the three date classes gets its own factory bound to that exact class.
        factories.add(TypeAdapters.a(Date.class, dateTypeAdapter));
        factories.add(TypeAdapters.a(Timestamp.class, timestampTypeAdapter));
        factories.add(TypeAdapters.a(java.sql.Date.class, sqlDateTypeAdapter));
    }

    public GsonConfigBuilder setDatePattern(String pattern) {
        this.datePattern = pattern;
        return this;
    }

    public GsonConfigBuilder registerTypeAdapter(Type type, Object typeAdapter) {
        // The accepted kinds are ObjectSerializer, JsonDeserializer, Gson2 and TypeAdapter. The
        // result of this test goes to Preconditions.checkArgument before anything is stored.
        boolean isTypeAdapter = typeAdapter instanceof ObjectSerializer || typeAdapter instanceof JsonDeserializer || typeAdapter instanceof Gson2<?> || typeAdapter instanceof TypeAdapter;
        Preconditions.checkArgument(isTypeAdapter);
        // The three checks below are independent, so an object implementing several kinds is
        // registered once per kind, for example as both an instance creator and a serializer.
        if (typeAdapter instanceof Gson2<?>) {
            this.instanceCreators.put(type, (Gson2<?>) typeAdapter);
        }
        if (typeAdapter instanceof ObjectSerializer || typeAdapter instanceof JsonDeserializer) {
            TypeToken typeToken = TypeToken.get(type);
            factories.add(TreeTypeAdapter.a(typeToken, typeAdapter));
        }
        if (typeAdapter instanceof TypeAdapter) {
            factories.add(TypeAdapters.a(TypeToken.get(type), (TypeAdapter) typeAdapter));
        }
        return this;
    }

    public GsonConfigBuilder registerTypeHierarchyAdapter(Class<?> baseType, Object typeAdapter) {
        // Unlike registerTypeAdapter, this method does not accept Gson2.
        boolean isTypeAdapter = typeAdapter instanceof ObjectSerializer || typeAdapter instanceof JsonDeserializer || typeAdapter instanceof TypeAdapter;
        Preconditions.checkArgument(isTypeAdapter);
        if (typeAdapter instanceof JsonDeserializer || typeAdapter instanceof ObjectSerializer) {
            hierarchyFactories.add(TreeTypeAdapter.newTypeHierarchyFactory(baseType, typeAdapter));
        }
        if (typeAdapter instanceof TypeAdapter) {
            // A TypeAdapter goes into factories, not hierarchyFactories, so after reversal it sits
            // among the plain factories, ahead of every hierarchy factory.
            factories.add(TypeAdapters.b(baseType, (TypeAdapter) typeAdapter));
        }
        return this;
    }
}
