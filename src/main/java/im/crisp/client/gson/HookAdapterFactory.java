/*
 * Wraps Gson's normal adapter for one exact class around two hooks. On write, the normal adapter
 * builds a tree, beforeWrite edits it, and the edited tree is written. On read, the JSON is parsed
 * into a tree, afterRead edits it, and then the normal adapter turns it into the object.
 */
package im.crisp.client.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * Adapter factory for a single type that lets subclasses adjust the JSON tree
 * before it is written and after it is read.
 */
public abstract class HookAdapterFactory<C> implements TypeAdapterFactory {

    /**
     * Compared by identity with the raw type, so subclasses of this class are not intercepted.
     */
    private final Class<C> type;

    HookAdapterFactory(Class<C> type) {
        this.type = type;
    }

    private TypeAdapter<C> createAdapter(final Gson gson,
                                         final TypeToken<C> type) {
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise use and the wrapper does not recurse into itself.
        final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<C>() {
            @Override
            public void write(JsonWriter out, C value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                beforeWrite(value, tree);
                elementAdapter.write(out, tree);
            }

            @Override
            public C read(JsonReader in) throws IOException {
                JsonElement tree = elementAdapter.read(in);
                afterRead(tree);
                return delegate.fromJsonTree(tree);
            }
        };
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson to try the next factory for every other type.
        return type.getRawType() == this.type
                ? (TypeAdapter<T>) createAdapter(gson, (TypeToken<C>) type)
                : null;
    }

    /**
     * Gets the original value and the tree the delegate built; whatever the tree holds after this
     * call is what gets written.
     */
    protected abstract void beforeWrite(C source, JsonElement toTree);

    /**
     * Runs before the delegate reads the tree, so edits made here shape the resulting object.
     */
    protected abstract void afterRead(JsonElement tree);

}
