/*
 * Reads the coordinates, a readable dimension name and the damage source's death text when
 * method_6078 starts on class_3222. It stores them as a DeathRecord through
 * DalbeVoMod.recordDeath, keyed by method_5667, and sends the player a coloured chat line with the
 * block coordinates.
 */
package com.dalbevo.mixin;

import com.dalbevo.DalbeVoMod;
import com.dalbevo.data.DeathRecord;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class PlayerDeathMixin {

	/**
	 * At HEAD, this runs before any of method_6078's own body.
	 */
	@Inject(method = "method_6078", at = @At("HEAD"))
	private void onPlayerDeath(class_1282 source, CallbackInfo ci) {
		class_3222 player = (class_3222) (Object) this;

		double x = player.method_23317();
		double y = player.method_23318();
		double z = player.method_23321();

		String dimShort;
		// If the dimension lookup chain throws, the hook stores "Unknown" and carries on.
		try {
			String dimStr = player.method_51469().method_27983().method_29177().toString();
			dimShort = formatDimension(dimStr);
		} catch (Exception e) {
			dimShort = "Unknown";
		}

		String cause = "Unknown";
		try {
			cause = source.method_5506(player).getString();
		} catch (Exception e) {
			cause = "Unknown cause";
		}

		DeathRecord record = new DeathRecord(x, y, z, dimShort, cause);

		DalbeVoMod.recordDeath(player.method_5667(), record);

		class_2561 message = class_2561.method_43470("You died at ")
			.method_27692(class_124.field_1061)
			.method_10852(class_2561.method_43470(String.format("X:%d Y:%d Z:%d",
					record.getBlockX(), record.getBlockY(), record.getBlockZ()))
				.method_27692(class_124.field_1054))
			.method_10852(class_2561.method_43470(" in ")
				.method_27692(class_124.field_1061))
			.method_10852(class_2561.method_43470(dimShort)
				.method_27692(class_124.field_1075))
			.method_10852(class_2561.method_43470(" | Use /dalbevo")
				.method_27692(class_124.field_1080));

		player.method_64398(message);
	}

	/**
	 * The checks run in order, and any other namespaced id keeps only the segment after the first
	 * colon with underscores turned into spaces, so "mod:deep_caves" becomes "deep caves".
	 */
	private String formatDimension(String dimStr) {
		if (dimStr.contains("overworld")) return "Overworld";
		if (dimStr.contains("the_nether") || dimStr.contains("nether")) return "Nether";
		// Any id containing "end" matches here, so "mod:legendary" also becomes "The End".
		if (dimStr.contains("the_end") || dimStr.contains("end")) return "The End";
		if (dimStr.contains(":")) return dimStr.split(":")[1].replace("_", " ");
		return dimStr;
	}
}
