/*
 * Holds the single client instance that connects the HUD and settings to the mod system and reacts
 * to game events. start fetches the HUD manager and settings and registers the HUD with
 * ModManager. init updates the splash screen, creates the file directories and subscribes this
 * object to EventManager, which then delivers ticks and block placements to the handlers. onTick
 * reads customSettings, so start must have run before the first tick.
 */
package calrazo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import calrazo.event.EventHandler;
import calrazo.event.EventManager;
import calrazo.event.impl.BlockPlaceEvent;
import calrazo.event.impl.ClientTickEvent;
import calrazo.gui.SplashProgress;
import calrazo.gui.hud.HUDManager;
import calrazo.mods.ModManager;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.world.WorldSettings;

public class Main {

    public static Main INSTANCE;
    private HUDManager hudManager;
    private CustomSettings customSettings;
    private static int[] intConstants;

    static {
        // initStrings reads intConstants for its array size, cipher mode, DES key length and XOR
        // start index, so it must come second; INSTANCE is created last.
        initIntConstants();
        initStrings();
        INSTANCE = new Main();
    }

    /**
     * Prints the name of each regular file in the directory whose path comes from a system
     * property named by a decrypted string; subdirectories are skipped.
     */
    private void loadCustomMods(){
        File dir = new File(System.getProperty(stringConstants[intConstants[2]]));
        for(File file : dir.listFiles()){
            if(file.isFile()){
                System.out.println(file.getName());
            }
        }
    }

    private static String[] stringConstants;

    public Main(){
    }
    public void start(){
        // 加载功能模块
        hudManager = HUDManager.getInstance();
        customSettings = CustomSettings.getInstance();
        {
            ModManager.register(hudManager);
        }
    }
    public void shutdown(){
    }

    public void init(){
        // Reports splash step 1 (intConstants[0]) with a decrypted label.
        SplashProgress.setProgress(intConstants[0], stringConstants[intConstants[1]]);
        FileManager.init();
        // Registering is what lets EventManager call the @EventHandler methods below.
        EventManager.register(this);
    }

    @EventHandler
    public void onTick(ClientTickEvent event){
        if(customSettings.getHudPos().isPressed()){
            hudManager.openConfigScreen();
        }
        if(CustomSettings.getInstance().FLY.isPressed()) {
            PlayerCapabilities capabilities = Minecraft.getMinecraft().thePlayer.capabilities;
            // intConstants[1] is 0 and intConstants[0] is 1, so true becomes false and false
            // becomes true.
            capabilities.isFlying = (capabilities.isFlying?intConstants[1]:intConstants[0]) != 0; // ^1
        }
        if(CustomSettings.getInstance().CREATIVE.isPressed()){
            // True when the player is not in creative, so the key switches survival to creative
            // and anything else to survival.
            if(isZero(Minecraft.getMinecraft().thePlayer.capabilities.isCreativeMode?1:0)){
                Minecraft.getMinecraft().thePlayer.setGameType(WorldSettings.GameType.CREATIVE);
            }else {
                Minecraft.getMinecraft().thePlayer.setGameType(WorldSettings.GameType.SURVIVAL);
            }
        }
    }
    @EventHandler
    public void onPlace(BlockPlaceEvent event){
        // Prints decrypted string 0 on every block placement.
        System.out.println(stringConstants[intConstants[0]]);
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = " ".length();
        // 0x50 ^ 0x63 and 0x73 ^ 0x40 are both 0x33, so x & ~x gives 0.
        intConstants[1] = (0x50 ^ 0x63) & ~(0x73 ^ 0x40);
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        // + and - bind before ^: the left side is 177, the right side is 185, and 177 ^ 185 is 8,
        // the DES key length.
        intConstants[4] = 95 + 152 - 192 + 122 ^ 140 + 103 - 131 + 73;
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[1]] = decryptDes("R2ZfXJjAulJtzKUuLPREeWX2XEn/BDZjmyEexnFKw7x0NYKtLUC5pQ==", "TQhdx");
        stringConstants[intConstants[0]] = decryptBlowfish("Bn+OdsZQ5L8=", "OppjH");
        stringConstants[intConstants[2]] = decryptXor("BDI8JmcVKCs=", "qAYTI");
    }

    /**
     * Base64-decodes msg and reads the bytes as UTF-8. Each char is then XORed with the salt's
     * chars in turn, starting at index 0 (intConstants[1]), and the modulo wraps back to the first
     * salt char.
     */
    private static boolean isZero(int n) { return n == 0; } private static String decryptXor(final String msg, final String salt) {
        String msgDecrypted = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decryptString = new StringBuilder();
        int index = intConstants[1];
        final char[] chars = salt.toCharArray();
        for (final char c : msgDecrypted.toCharArray()) {
            decryptString.append((char)(c ^ chars[index % chars.length]));
            ++index;
        }
        return String.valueOf(decryptString);
    }
    /**
     * Uses the same scheme as FileManager: an MD5 key, Base64 input, decrypt mode 2, UTF-8 output,
     * and null on any exception.
     */
    private static String decryptBlowfish(final String msg, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String msg, final String password) {
        try {
            // The 16-byte digest is cut to intConstants[4], which is 8 bytes, as DES requires.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
