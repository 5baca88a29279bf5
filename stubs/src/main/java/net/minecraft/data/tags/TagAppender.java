// Stand-in for Minecraft's TagAppender (with NeoForge's remove): adds elements, tag references and removals to one tag.
package net.minecraft.data.tags;

import java.util.Arrays;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public interface TagAppender<E, T> {
    TagAppender<E, T> add(E element);

    TagAppender<E, T> addOptional(E element);

    TagAppender<E, T> addTag(TagKey<T> tag);

    TagAppender<E, T> addOptionalTag(TagKey<T> tag);

    TagAppender<E, T> remove(E element);

    TagAppender<E, T> remove(TagKey<T> tag);

    TagAppender<E, T> replace(boolean replace);

    @SuppressWarnings("unchecked")
    default TagAppender<E, T> add(E... elements) {
        Arrays.stream(elements).forEach(this::add);
        return this;
    }

    default TagAppender<E, T> replace() {
        return this.replace(true);
    }

    static <E, T> TagAppender<E, T> forBuilder(TagsProvider.RawTag builder, Function<E, Identifier> idOf) {
        return new TagAppender<>() {
            @Override
            public TagAppender<E, T> add(E element) {
                builder.add(idOf.apply(element).toString(), true);
                return this;
            }

            @Override
            public TagAppender<E, T> addOptional(E element) {
                builder.add(idOf.apply(element).toString(), false);
                return this;
            }

            @Override
            public TagAppender<E, T> addTag(TagKey<T> tag) {
                builder.add("#" + tag.location(), true);
                return this;
            }

            @Override
            public TagAppender<E, T> addOptionalTag(TagKey<T> tag) {
                builder.add("#" + tag.location(), false);
                return this;
            }

            @Override
            public TagAppender<E, T> remove(E element) {
                builder.remove(idOf.apply(element).toString());
                return this;
            }

            @Override
            public TagAppender<E, T> remove(TagKey<T> tag) {
                builder.remove("#" + tag.location());
                return this;
            }

            @Override
            public TagAppender<E, T> replace(boolean replace) {
                builder.setReplace(replace);
                return this;
            }
        };
    }
}
