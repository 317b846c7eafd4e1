/*
 * Holds per-thread scratch state for rendering one block: the world access, block state and
 * position, plus a block id, metadata and breaking-animation flag that are worked out on first
 * query and cached. It also keeps reusable buffers: quad bounds, a bounds bit set, an ambient
 * occlusion face, border flags and a mutable colorizer position. getInstance hands each thread a
 * single instance, creating it once and afterwards only resetting the block fields. A caller must
 * therefore finish with one block before requesting the next on the same thread. Cached values use
 * -1 to mean "not yet computed".
 */
package optifine;

import java.util.BitSet;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelRenderer;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BreakingFour;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.IBlockAccess;

public class RenderEnv {
    private boolean[] borderFlags;
    private IBlockState blockState;
    private BitSet boundsFlags;
    private int metadata;
    /**
     * Small integers filled by initConstants: index 0 is -1 (the unset marker), 1 is 2 (bounds per
     * facing), 2 is 3 (bit set size), 3 is 0 (false / first index), 4 is 1 (true) and 5 is 4
     * (border flag count).
     */
    private static int[] constants = null;
    private BlockModelRenderer.AmbientOcclusionFace aoFace;
    private BlockPos blockPos;
    /**
     * One instance per thread, so renderers on different threads never share these mutable
     * buffers.
     */
    private static ThreadLocal threadLocalInstance = new ThreadLocal();
    private IBlockAccess blockAccess;
    private int blockId;
    private GameSettings gameSettings;
    private int breakingAnimation;
    private BlockPosM colorizerBlockPosM;
    private float[] quadBounds;

    static {
        initConstants();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private RenderEnv(IBlockAccess blockAccess, IBlockState state, BlockPos blockPos) {
        this.blockId = RenderEnv.constants[0];
        this.metadata = RenderEnv.constants[0];
        this.breakingAnimation = RenderEnv.constants[0];
        // Two floats per facing; with the six EnumFacing values this gives 12 floats.
        this.quadBounds = new float[EnumFacing.VALUES.length * RenderEnv.constants[1]];
        this.boundsFlags = new BitSet(RenderEnv.constants[2]);
        this.aoFace = new BlockModelRenderer.AmbientOcclusionFace();
        this.colorizerBlockPosM = null;
        this.borderFlags = null;
        this.blockAccess = blockAccess;
        this.blockState = state;
        this.blockPos = blockPos;
        this.gameSettings = Config.getGameSettings();
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    public float[] getQuadBounds() {
        return this.quadBounds;
    }

    /**
     * Only the block inputs and cached values are reset. quadBounds, aoFace, borderFlags and
     * colorizerBlockPosM keep their contents from the previous block, so callers must overwrite
     * them before reading.
     */
    private void reset(IBlockAccess blockAccess, IBlockState state, BlockPos blockPos) {
        this.blockAccess = blockAccess;
        this.blockState = state;
        this.blockPos = blockPos;
        this.blockId = RenderEnv.constants[0];
        this.metadata = RenderEnv.constants[0];
        this.breakingAnimation = RenderEnv.constants[0];
        // The bit set is the only buffer cleared here; stale flags would otherwise carry over to
        // the next block.
        this.boundsFlags.clear();
    }

    public BitSet getBoundsFlags() {
        return this.boundsFlags;
    }

    public IBlockState getBlockState() {
        return this.blockState;
    }

    /**
     * breakingAnimation acts as a tri-state: -1 unknown, 0 no, 1 yes. The first quad checked
     * decides, and the answer sticks until reset. If that first quad is a BreakingFour, later
     * calls return true even for ordinary quads.
     */
    public boolean isBreakingAnimation(BakedQuad quad) {
        if (isNegative(this.breakingAnimation)) {
            if (isNonZero(quad instanceof BreakingFour ? 1 : 0)) {
                this.breakingAnimation = RenderEnv.constants[4];
                "".length();
                if ((0x57 ^ 0x53) == "   ".length()) {
                    return ("  ".length() & ~"  ".length() & 1) != 0;
                }
            } else {
                this.breakingAnimation = RenderEnv.constants[3];
            }
        }
        if (intsEqual(this.breakingAnimation, RenderEnv.constants[4])) {
            return RenderEnv.constants[4] != 0;
        }
        return RenderEnv.constants[3] != 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    /**
     * The first call on a thread builds and stores the instance. Later calls reuse it through
     * reset, so a reference kept from an earlier call now describes the newest block.
     */
    public static RenderEnv getInstance(IBlockAccess blockAccess, IBlockState state, BlockPos blockPos) {
        RenderEnv instance = (RenderEnv) threadLocalInstance.get();
        if (isNull(instance)) {
            instance = new RenderEnv(blockAccess, state, blockPos);
            threadLocalInstance.set(instance);
        } else {
            instance.reset(blockAccess, state, blockPos);
        }
        return instance;
    }

    /**
     * Only element 0 decides. An empty list leaves the state at -1, so the result is false and
     * nothing is cached; a later non-empty call can still set it.
     */
    public boolean isBreakingAnimation(List quads) {
        if (isNegative(this.breakingAnimation) && isPositive(quads.size())) {
            if (isNonZero(quads.get(RenderEnv.constants[3]) instanceof BreakingFour ? 1 : 0)) {
                this.breakingAnimation = RenderEnv.constants[4];
                "".length();
                if (-(0xb5 ^ 0xb0) >= 0) {
                    return ((0x25 ^ 8) & ~(0x39 ^ 0x14)) != 0;
                }
            } else {
                this.breakingAnimation = RenderEnv.constants[3];
            }
        }
        if (intsEqual(this.breakingAnimation, RenderEnv.constants[4])) {
            return RenderEnv.constants[4] != 0;
        }
        return RenderEnv.constants[3] != 0;
    }

    /**
     * Never computes the state. It returns false while the state is still unknown, so it is
     * meaningful only after one of the overloads that take quads.
     */
    public boolean isBreakingAnimation() {
        if (intsEqual(this.breakingAnimation, RenderEnv.constants[4])) {
            return RenderEnv.constants[4] != 0;
        }
        return RenderEnv.constants[3] != 0;
    }

    public BlockModelRenderer.AmbientOcclusionFace getAoFace() {
        return this.aoFace;
    }

    private static void initConstants() {
        RenderEnv.constants = new int[6];
        RenderEnv.constants[0] = -" ".length();
        RenderEnv.constants[1] = "  ".length();
        RenderEnv.constants[2] = "   ".length();
        RenderEnv.constants[3] = 0;
        RenderEnv.constants[4] = " ".length();
        RenderEnv.constants[5] = 4;
    }

    /**
     * Created once at (0,0,0) and then reused per thread. reset leaves its coordinates untouched,
     * so they carry over between blocks.
     */
    public BlockPosM getColorizerBlockPosM() {
        if (isNull(this.colorizerBlockPosM)) {
            this.colorizerBlockPosM = new BlockPosM(RenderEnv.constants[3], RenderEnv.constants[3], RenderEnv.constants[3]);
        }
        return this.colorizerBlockPosM;
    }

    /**
     * Four flags allocated on first use and never cleared by reset.
     */
    public boolean[] getBorderFlags() {
        if (isNull(this.borderFlags)) {
            this.borderFlags = new boolean[RenderEnv.constants[5]];
        }
        return this.borderFlags;
    }

    /**
     * Cached after the first call. BlockStateBase supplies the id directly; any other state falls
     * back to looking up the id of its block.
     */
    public int getBlockId() {
        if (isNegative(this.blockId)) {
            if (isNonZero(this.blockState instanceof BlockStateBase ? 1 : 0)) {
                final BlockStateBase bs = (BlockStateBase) this.blockState;
                this.blockId = bs.getBlockId();
                "".length();
                if (((0xee ^ 0x9b ^ (0x80 ^ 0xac)) & (0xc4 ^ 0x8c ^ (0xe ^ 0x1f) ^ -" ".length()))
                        > (61 + 85 - 65 + 73 ^ 153 + 87 - 225 + 143)) {
                    return (0x4f ^ 7 ^ (0xbc ^ 0xaf)) & (134 + 23 - 72 + 141 ^ 165 + 134 - 157 + 43 ^ -" ".length());
                }
            } else {
                this.blockId = Block.getIdFromBlock(this.blockState.getBlock());
            }
        }
        return this.blockId;
    }

    private static boolean intsEqual(int i, int j) {
        return i == j;
    }

    /**
     * Same caching as getBlockId. A BlockStateBase supplies its own metadata; otherwise the block
     * converts the state to metadata.
     */
    public int getMetadata() {
        if (isNegative(this.metadata)) {
            if (isNonZero(this.blockState instanceof BlockStateBase ? 1 : 0)) {
                final BlockStateBase bs = (BlockStateBase) this.blockState;
                this.metadata = bs.getMetadata();
                "".length();
                if (null != null) {
                    return (0x17 ^ 0x2d ^ (0x48 ^ 0x7d)) & (98 + 27 - 95 + 139 ^ 49 + 87 - 34 + 64 ^ -" ".length());
                }
            } else {
                this.metadata = this.blockState.getBlock().getMetaFromState(this.blockState);
            }
        }
        return this.metadata;
    }
}
