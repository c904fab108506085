/* Starts the loop of the page's #image_player list and gives the app's buttons play(), pause()
   and stop(). The app shows the pause button first, so the loop starts playing. */
var player;

function play() {
    player.play();
}

function pause() {
    player.pause();
}

function stop() {
    player.stop();
}

$(function () {
    player = new ImagePlayer(document.getElementById("image_player"), 500);
    player.play();
});
