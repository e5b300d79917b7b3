function pastSimples = findPastSimples6(roomClientSum, userNo, audioPath)
%FINDPASTSIMPLES6 Samples passed between a user's own beep and each user's beep.
%   pastSimples = findPastSimples6(roomClientSum, userNo, audioPath) reads the
%   WAV recording made by user userNo while the roomClientSum users of a room
%   beep in turn, user 1 first, and returns a 1xroomClientSum row: for each
%   user k, abs(onset_k - onset_userNo) in samples. Each beep is measured
%   against its own level, since nearer users sound louder.
[y, fs] = audioread(audioPath);
w = max(1, round(fs / 1000));
level = conv(abs(y(:, 1)), ones(w, 1) / w, 'same');
guard = round(0.2 * fs);
onsets = zeros(1, roomClientSum);
for k = 1:roomClientSum
    [peak, p] = max(level);
    from = max(1, p - guard);
    onsets(k) = from - 1 + find(level(from:p) >= peak / 2, 1);
    level(from:min(end, p + guard)) = 0;
end
onsets = sort(onsets);
pastSimples = abs(onsets - onsets(userNo));
end
