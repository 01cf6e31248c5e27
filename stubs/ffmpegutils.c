/*
 * Stand-in for libffmpegutils, the app's ffmpeg build for Android, which can't be had here:
 * VideoEngine.convertvideo runs Debian's ffmpeg program and returns its exit status. It encodes
 * with libx264 and aac, which all five formats take, so the preset applies to each.
 */
#include <jni.h>
#include <spawn.h>
#include <sys/wait.h>

extern char **environ;

JNIEXPORT jint JNICALL Java_com_video_converter_util_VideoEngine_convertvideo(
		JNIEnv *env, jobject engine, jstring src, jstring dest, jstring format,
		jstring preset) {
	jstring args[] = { src, dest, format, preset };
	char *s[4];
	for (int i = 0; i < 4; i++)
		s[i] = (char *) (*env)->GetStringUTFChars(env, args[i], NULL);

	char *argv[] = { "ffmpeg", "-nostdin", "-loglevel", "error", "-y", "-i",
			s[0], "-f", s[2], "-c:v", "libx264", "-c:a", "aac", "-preset", s[3],
			s[1], NULL };
	pid_t pid;
	int status = -1;
	if (posix_spawnp(&pid, "ffmpeg", NULL, NULL, argv, environ) == 0)
		waitpid(pid, &status, 0);

	for (int i = 0; i < 4; i++)
		(*env)->ReleaseStringUTFChars(env, args[i], s[i]);
	return WIFEXITED(status) ? WEXITSTATUS(status) : -1;
}
