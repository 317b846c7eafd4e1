/*
 * Builds a baked model of a full block cube that shows one texture sprite on every face. Each face
 * gets a single quad from FaceBakery, and the quads go into a SimpleBakedModel. Index values and
 * flags are read from a static int table. The one face texture name prefix comes from a string
 * decrypted when the class loads.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.BlockPartRotation;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.client.resources.model.ModelRotation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.util.EnumFacing;

import org.lwjgl.util.vector.Vector3f;

public class BlockModelUtils {
    /**
     * Holds the values 0, 1, 4, 2, 3, 8 after initConstants, used as array indexes, sizes and
     * flags.
     */
    private static int[] constants;
    /**
     * Has one entry, which is null if decryption threw.
     */
    private static String[] strings;

    static {
        // This order matters: initStrings sizes its array from constants[1], and decryptString
        // reads constants[5].
        initConstants();
        initStrings();
    }

    /**
     * Looks the sprite up by name in the block texture atlas, then builds the cube from it.
     */
    public static IBakedModel makeModelCube(String spriteName, int tintIndex) {
        TextureAtlasSprite sprite = Config.getMinecraft().getTextureMapBlocks().getAtlasSprite(spriteName);
        return makeModelCube(sprite, tintIndex);
    }

    /**
     * The general quad list stays empty, and each face quad goes into its own single-element list,
     * in EnumFacing.values() order.
     */
    public static IBakedModel makeModelCube(TextureAtlasSprite sprite, int tintIndex) {
        List generalQuads = new ArrayList();
        EnumFacing[] afacing = EnumFacing.values();
        List listAllFaces = new ArrayList(afacing.length);
        int i = constants[0];
        "".length();
        // never taken
        if (-1 != -1) {
            return null;
        }
        // isAtLeast(i, j) is i >= j, so i runs from 0 while below afacing.length: six facings give
        // six face lists.
        for (; !isAtLeast(i, afacing.length); ++i) {
            EnumFacing facing = afacing[i];
            List listFace = new ArrayList();
            BakedQuad quad = makeBakedQuad(facing, sprite, tintIndex);
            listFace.add(quad);
            "".length();
            listAllFaces.add(listFace);
            "".length();
        }
        // constants[1] is 1, so both boolean arguments are true.
        return new SimpleBakedModel(generalQuads, listAllFaces, constants[1] != 0, constants[1] != 0, sprite, ItemCameraTransforms.DEFAULT);
    }

    /**
     * Every face spans the whole 0..16 cube and uses the same sprite and tint.
     */
    private static BakedQuad makeBakedQuad(EnumFacing facing, TextureAtlasSprite sprite, int tintIndex) {
        Vector3f posFrom = new Vector3f(0.0F, 0.0F, 0.0F);
        Vector3f posTo = new Vector3f(16.0F, 16.0F, 16.0F);
        // The UV array has length 4, and indexes 0, 1, 2, 3 get 0, 0, 16, 16, which maps the full
        // sprite onto the face.
        float[] afloat = new float[constants[2]];
        afloat[constants[0]] = 0.0F;
        afloat[constants[1]] = 0.0F;
        afloat[constants[3]] = 16.0F;
        afloat[constants[4]] = 16.0F;
        BlockFaceUV blockfaceuv = new BlockFaceUV(afloat, constants[0]);
        // The face texture name is strings[0] followed by the facing name.
        BlockPartFace blockpartface = new BlockPartFace(facing, tintIndex, String.valueOf(new StringBuilder(strings[constants[0]]).append(facing.getName())), blockfaceuv);
        ModelRotation modelrotation = ModelRotation.X0_Y0;
        BlockPartRotation blockpartrotation = null;
        // flag is false and flag1 is true, passed with identity rotation and no part rotation.
        boolean flag = constants[0] != 0;
        boolean flag1 = constants[1] != 0;
        FaceBakery facebakery = new FaceBakery();
        return facebakery.makeBakedQuad(posFrom, posTo, blockpartface, sprite, facing, modelrotation, blockpartrotation, flag, flag1);
    }

    private static boolean isAtLeast(int i, int j) {
        return i >= j;
    }

    // Decodes a Base64 DES-encrypted string, keyed by the first 8 bytes of the MD5 of the key
    private static String decryptString(String encryptedStr, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] decryptKey = md.digest(key.getBytes(StandardCharsets.UTF_8));
            decryptKey = Arrays.copyOf(decryptKey, constants[5]);
            Cipher cipher = Cipher.getInstance("DES");
            SecretKeySpec secretKey = new SecretKeySpec(decryptKey, "DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryptBytes = Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decryptBytes);
            String decrypted = new String(decryptedBytes, StandardCharsets.UTF_8);
            return decrypted;
        } catch (Exception e) {
            // Any failure, such as a bad Base64 or padding error, is printed and yields null
            // rather than propagating.
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[6];
        // Both XORs give 0x2c, so masking with its complement leaves 0.
        constants[0] = (0x2a ^ 6) & ~(0x30 ^ 0x1c);
        constants[1] = " ".length();
        constants[2] = 0x3b ^ 0x3f;
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x94 ^ 0x9c;
    }

    private static void initStrings() {
        // Sized from constants[1], this array holds exactly one string.
        strings = new String[constants[1]];
        strings[constants[0]] = decryptString("LAmqJsy/V2g=", "DPVTJ");
    }
}
