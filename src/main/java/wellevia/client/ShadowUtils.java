/*
 * Chooses which render chunks a shadow pass visits. When a positive shadow render distance is
 * shorter than the scaled normal render distance, it projects the sun or moon direction from the
 * viewer. It then hands IteratorRenderChunks a segment running from behind the viewer toward the
 * light; otherwise it iterates every chunk of the view frustum.
 */
package wellevia.client;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.ViewFrustum;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MathHelper;

public class ShadowUtils {

	public static Iterator<RenderChunk> makeShadowChunkIterator(WorldClient world, double partialTicks,
			Entity viewEntity, int renderDistanceChunks, ViewFrustum viewFrustum) {
		float shadowRenderDistance = Shaders.getShadowRenderDistance();
		// A NaN distance sends the call to the full-frustum branch, because compareFloats yields
		// -1 for NaN and compareFloatsInverted yields 1.
		if (isPositive(compareFloats(shadowRenderDistance, 0.0F))
				&& isNegative(compareFloatsInverted(shadowRenderDistance, (renderDistanceChunks - shadowParams[0]) * shadowParams[1]))) {
			// Distance is turned into chunks and padded; a distance of 40 gives ceil(2.5) = 3,
			// plus shadowParams[0] of 1, so 4.
			int shadowMaxChunkDist = MathHelper.ceiling_float_int(shadowRenderDistance / 16.0F) + shadowParams[0];
			float celestialAngle = world.getCelestialAngleRadians((float) partialTicks);
			float sunPathRotationRad = Shaders.sunPathRotation * 0.017453292F;
			// Angles strictly between a quarter and three quarters of a turn are shifted by half a
			// turn, which makes their cosine positive.
			if (isPositive(compareFloats(celestialAngle, 1.5707964F))
					&& isNegative(compareFloatsInverted(celestialAngle, 4.712389F))) {
				celestialAngle += 3.1415927F;
			}

			float dirXC = -MathHelper.sin(celestialAngle);
			float dirYC = MathHelper.cos(celestialAngle) * MathHelper.cos(sunPathRotationRad);
			float dirZC = -MathHelper.cos(celestialAngle) * MathHelper.sin(sunPathRotationRad);
			// The viewer's block coordinates are shifted right by shadowParams[2] to get coarser
			// grid coordinates for the segment ends.
			int originChunkX = MathHelper.floor_double(viewEntity.posX) >> shadowParams[2];
			int originChunkY = MathHelper.floor_double(viewEntity.posY) >> shadowParams[2];
			int originChunkZ = MathHelper.floor_double(viewEntity.posZ) >> shadowParams[2];
			BlockPos originPos = new BlockPos(originChunkX, originChunkY, originChunkZ);
			BlockPos startPos = originPos.add(-dirXC * shadowMaxChunkDist, -dirYC * shadowMaxChunkDist,
					-dirZC * shadowMaxChunkDist);
			BlockPos endPos = originPos.add(dirXC * renderDistanceChunks, dirYC * renderDistanceChunks,
					dirZC * renderDistanceChunks);
			return new IteratorRenderChunks(viewFrustum, startPos, endPos, shadowMaxChunkDist, shadowMaxChunkDist);
		} else {
			// Arrays.asList wraps the frustum array without copying, so this iterates all chunks
			// in array order.
			List<RenderChunk> listAll = Arrays.asList(viewFrustum.renderChunks);
			return listAll.iterator();
		}
	}

	private static int compareFloats(float f1, float f2) {
		return f1 > f2 ? 1 : (f1 == f2 ? 0 : -1);
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	// Like compareFloats, but NaN compares as greater
	private static int compareFloatsInverted(float f1, float f2) {
		return f1 < f2 ? -1 : (f1 == f2 ? 0 : 1);
	}

	private static int[] shadowParams;

	private static void initShadowParams() {
		shadowParams = new int[3];
		shadowParams[0] = 1;
		shadowParams[1] = 0x9f ^ 0x8f;
		shadowParams[2] = 0xad ^ 0xa9;
	}

	static {
		initShadowParams();
	}

}
