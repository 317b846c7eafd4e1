const bool SHADOWS = true; // Shadows
