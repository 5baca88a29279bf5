// Stand-in for Minecraft's HolderSet: a list of holders, direct or named by a tag.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    int size();

    Holder<T> get(int index);

    boolean contains(Holder<T> holder);

    default Optional<TagKey<T>> unwrapKey() {
        return Optional.empty();
    }

    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    static <T> Direct<T> direct(List<? extends Holder<T>> holders) {
        return new Direct<>(List.copyOf(holders));
    }

    static <T> Direct<T> empty() {
        return new Direct<>(List.of());
    }

    class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        @SuppressWarnings("unchecked")
        Direct(List<? extends Holder<T>> contents) {
            this.contents = (List<Holder<T>>) contents;
        }

        @Override
        public Stream<Holder<T>> stream() {
            return contents.stream();
        }

        @Override
        public int size() {
            return contents.size();
        }

        @Override
        public Holder<T> get(int index) {
            return contents.get(index);
        }

        @Override
        public boolean contains(Holder<T> holder) {
            return contents.contains(holder);
        }

        @Override
        public Iterator<Holder<T>> iterator() {
            return contents.iterator();
        }

        @Override
        public String toString() {
            return "DirectSet" + contents;
        }
    }

    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;

        public Named(TagKey<T> key) {
            this.key = key;
        }

        public TagKey<T> key() {
            return key;
        }

        @Override
        public Optional<TagKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        @Override
        public Stream<Holder<T>> stream() {
            // In Minecraft a named set lists the holders bound to its tag. Here it is always
            // empty, so size is 0 and get throws for every index, while contains still checks the
            // holder against the tag.
            return Stream.empty();
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public Holder<T> get(int index) {
            throw new IndexOutOfBoundsException(index);
        }

        @Override
        public boolean contains(Holder<T> holder) {
            return holder.is(key);
        }

        @Override
        public Iterator<Holder<T>> iterator() {
            return stream().iterator();
        }

        @Override
        public String toString() {
            return "NamedSet(" + key + ")";
        }
    }
}
