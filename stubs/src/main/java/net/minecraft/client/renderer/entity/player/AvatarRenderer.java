// Stand-in for Minecraft's AvatarRenderer: the player renderer, one for the default and one for the slim skin.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public class AvatarRenderer extends LivingEntityRenderer<Player, AvatarRenderState, PlayerModel> {
    private static final Identifier DEFAULT_SKIN = Identifier.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png");
    private static final Identifier SLIM_SKIN = Identifier.fromNamespaceAndPath("minecraft", "textures/entity/player/slim/alex.png");
    private final boolean slim;

    public AvatarRenderer(EntityRendererProvider.Context context, boolean slim) {
        // Adds no layers; Minecraft's constructor adds armor, held item, cape, elytra and others.
        super(context, new PlayerModel(context.bakeLayer(slim ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER), slim), 0.5F);
        this.slim = slim;
    }

    public boolean isSlim() {
        return this.slim;
    }

    @Override
    public Identifier getTextureLocation(AvatarRenderState state) {
        return this.slim ? SLIM_SKIN : DEFAULT_SKIN;
    }

    @Override
    public AvatarRenderState createRenderState() {
        return new AvatarRenderState();
    }

    @Override
    public void extractRenderState(Player player, AvatarRenderState state, float partialTick) {
        super.extractRenderState(player, state, partialTick);
        ArmedEntityRenderState.extractArmedEntityRenderState(player, state, this.itemModelResolver, partialTick);
    }
}
